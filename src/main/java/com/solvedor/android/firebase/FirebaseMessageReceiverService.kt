/*
 * Sends this device's Firebase messaging token to the backend and remembers the last token the
 * server accepted, so the same token is not sent twice. Tokens arrive two ways: onCreate fetches
 * the current token when none is stored, and Firebase calls onNewToken on rotation. Both paths go
 * through sendTokenToServer. That method cancels any request still in flight and writes the token
 * to preferences only on success, so after a failure the same token can be sent again. Incoming
 * messages are ignored.
 */
package com.solvedor.android.firebase

import app.network.api.DeviceTokensApi
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import core.LanguageManager
import core.PreferencesManager
import core.UserManager
import api.request.DeviceTokensRequest
import app.rx.applySchedulers
import java.util.Locale
import android.util.Log
import org.koin.core.component.KoinComponent

class FirebaseMessageReceiverService :
    FirebaseMessagingService(),
    KoinComponent {

    /**
     * Each dependency is resolved from Koin on first use, and SYNCHRONIZED makes concurrent first
     * reads resolve it only once.
     */
    val preferences: Lazy<PreferencesManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val apiClient: Lazy<DeviceTokensApi> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val deviceInfo: Lazy<UserManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val appInfo: Lazy<LanguageManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    /**
     * Holds the subscription of the latest upload, replaced on every send.
     */
    private var pendingRequest: io.reactivex.rxjava3.disposables.Disposable? = null

    private val deviceTokenData
        get() = deviceInfo.value

    override fun onCreate() {
        super.onCreate()

        // isNullOrEmpty treats both a missing value and an empty string as no token stored.
        if (preferences.value.getString("key-firebase-token", "").isNullOrEmpty())
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { sendTokenToServer(it) }
    }

    override fun onNewToken(deviceToken: String) {
        sendTokenToServer(deviceToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Not implemented for this application
    }

    fun sendTokenToServer(deviceToken: String) {
        if (preferences.value.getString("key-firebase-token", "") == deviceToken)
            return

        // Disposing the earlier upload means only the newest token's success callback can write to
        // preferences.
        pendingRequest?.dispose()
        // userId is null when no user id exists, otherwise its string form lowercased with
        // Locale.ROOT, so the device locale cannot change the casing.
        pendingRequest = apiClient.value
            .registerDeviceTokens(
                DeviceTokensRequest(
                    deviceModelChecksum = UserManager.deviceHashSalt(),
                    deviceModel = UserManager.deviceModel(),
                    deviceIdChecksum = deviceTokenData.getHashedDeviceId(),
                    deviceId = deviceTokenData.getDeviceUuid(),
                    token = deviceToken,
                    appLang = appInfo.value.getAppLanguageCode(),
                    notificationsLang = appInfo.value.getNotificationLanguageCode(),
                    userId = takeIf { deviceTokenData.hasUserId() }
                        ?.let { deviceTokenData.getUserId().toString().lowercase(Locale.ROOT) }
                )
            )
            .applySchedulers()
            .subscribe(
                {
                    // Successfully uploaded
                    preferences.value.putString2("key-firebase-token", deviceToken)
                },
                { error -> Log.w(javaClass.simpleName, "Device token registration failed", error) }
            )
    }
    companion object {
        const val initialCount: Int = 0
    }
}
