package com.solvedor.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.backend.BackendServer

/**
 * The backend stand-in for the tests and the start command: one server on a free loopback port,
 * and the app's two base URLs pointed at it by their system properties.
 */
object TestBackend {
    private val started: BackendServer by lazy {
        System.setProperty("backend.quiet", "true")
        BackendServer.start(0).also {
            System.setProperty("solvedor.api.url", it.baseUrl())
            System.setProperty("solvedor.assets.url", "http://127.0.0.1:${it.port()}/")
        }
    }

    /**
     * The running stand-in. Reading it (each test does, before it starts the app) also lets the
     * app's sounds play: Robolectric's MediaPlayer needs media info for every source, here 100 ms.
     */
    val server: BackendServer
        get() {
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
            return started
        }
}

/** Lets the main looper run, and the app's background work end, until condition holds. */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}

/** Starts the content providers the manifest names, as the system does at process start and Robolectric doesn't. */
fun startManifestProviders() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    for (provider in info.providers.orEmpty()) {
        org.robolectric.Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider::class.java), provider.authority)
    }
}

/** A new e-mail user signed up on the stand-in through the app's own API, its session stored by UserManager. */
fun signUp(): app.badges.UserManager {
    val koin = org.koin.core.context.GlobalContext.get()
    val users = koin.get<app.badges.UserManager>()
    val reply = koin.get<app.network.api.UsersApi>().registerUser(
        api.request.RegisterRequest(
            email = "user-${java.util.UUID.randomUUID()}@example.com", password = "secret-12", repeatedPassword = "secret-12",
            loginType = com.solvedor.android.data.model.LoginType.EMAIL, deviceModelChecksum = app.badges.UserManager.deviceHashSalt(),
            deviceIdChecksum = users.getHashedDeviceId(), deviceModel = app.badges.UserManager.deviceModel(),
            deviceId = users.getDeviceUuid(), notificationsLang = "en",
        )
    ).blockingGet()
    users.saveRegistration(reply)
    return users
}
