package com.solvedor.android.firebase

import ad.a_2
import app.network.api.DeviceTokensApi
import ba.y_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import core.LanguageManager
import core.PreferencesManager
import core.UserManager
import mb.c
import api.request.DeviceTokensRequest
import util.applySchedulers
import java.util.Locale

class FirebaseMessageReceiverService :
    FirebaseMessagingService(),
    a_2 {

    /**
     * Each dependency is resolved on first access, not when the service is constructed.
     */
    val preferences: Lazy<PreferencesManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val apiClient: Lazy<DeviceTokensApi> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val deviceInfo: Lazy<UserManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val appInfo: Lazy<LanguageManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private var pendingRequest: c? = null

    private val deviceTokenData
        get() = deviceInfo.value

    override fun onCreate() {
        super.onCreate()

        // Fetches a token only when none is stored yet; a stored token means an earlier upload
        // succeeded.
        if (preferences.value.getString("key-firebase-token", "").isNullOrEmpty())
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { sendTokenToServer(it) }
    }

    override fun onNewToken(deviceToken: String) {
        sendTokenToServer(deviceToken)
    }

    override fun onMessageReceived(remoteMessage: y_2) {
        // Not implemented for this application
    }

    fun sendTokenToServer(deviceToken: String) {
        // Skips the upload when this token is already stored, so repeated onCreate and onNewToken
        // calls send it only once.
        if (preferences.value.getString("key-firebase-token", "") == deviceToken)
            return

        // Cancels any registration still in flight, so only the newest token's request can store
        // its token.
        pendingRequest?.dispose()
        // The userId is null when there is none. Otherwise it is lowercased with Locale.ROOT, so
        // the device locale cannot change the text.
        pendingRequest = apiClient.value
            .registerDeviceTokens(
                DeviceTokensRequest(
                    os = deviceTokenData.os,
                    model = deviceTokenData.model,
                    machineId = deviceTokenData.hashedDeviceId,
                    deviceId = deviceTokenData.deviceId,
                    deviceToken = deviceToken,
                    applicationLanguage = appInfo.value.notificationLanguageCode,
                    notificationLanguage = appInfo.value.appLanguageCode,
                    userId = takeIf { deviceTokenData.hasUserId() }
                        ?.let { deviceTokenData.userId.toString().lowercase(Locale.ROOT) }
                )
            )
            .applySchedulers()
            .subscribe(
                {
                    // Successfully uploaded
                    preferences.value.putString("key-firebase-token", deviceToken)
                },
                { }
            )
    }
    companion object {
        const val initialCount: Int = 0
    }
}
