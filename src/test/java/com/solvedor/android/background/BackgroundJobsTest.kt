package com.solvedor.android.background

import android.app.Application
import app.audio.sound.SoundPlayer
import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import api.request.RegisterRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.firebase.FirebaseMessageReceiverService
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.startManifestProviders
import com.solvedor.android.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val preferences get() = GlobalContext.get().get<PreferencesManager>()

    @Before
    fun backend() {
        TestBackend.server
        preferences.putBoolean2("key-onboarding-shown", true)
    }

    @After
    fun stop() = stopKoin()

    private fun sentTokens(token: String) =
        TestBackend.server.received().count { it.method == "POST" && it.path.endsWith("/device-tokens") && it.body.contains(token) }

    @Test
    fun pushTokenMadeAtStartIsSentOnceAndStored() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        assertTrue(waitUntil { shadowOf(app).peekNextStartedService() != null })
        val started = shadowOf(app).nextStartedService
        val token = started.getStringExtra("token")!!
        val service = Robolectric.buildService(FirebaseMessageReceiverService::class.java, started).create().startCommand(0, 1).get()

        assertTrue(waitUntil { preferences.getString("key-firebase-token", "") == token })
        val sent = sentTokens(token)
        assertTrue(sent >= 1)
        // The stored token is not sent again: neither handed in again nor by a new start of the service.
        service.onNewToken(token)
        Robolectric.buildService(FirebaseMessageReceiverService::class.java).create()
        waitUntil(1_000) { false }
        assertEquals(sent, sentTokens(token))
        // A new token is sent and replaces it.
        service.onNewToken("token-2")
        assertTrue(waitUntil { preferences.getString("key-firebase-token", "") == "token-2" })
        assertEquals(1, sentTokens("token-2"))
    }

    @Test
    fun screenViewCarriesTheBaseBundle() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app: Application = RuntimeEnvironment.getApplication()
        val event = FirebaseAnalytics.getInstance(app).loggedEvents.lastOrNull { it.first == "screen_view" && it.second?.getString("screen_name") == "home_screen" }
        assertNotNull(event)
        val bundle = event!!.second!!
        assertEquals("HomeFragment", bundle.getString("screen_class"))
        assertEquals("de", bundle.getString("learn_language"))
        assertEquals("beginner", bundle.getString("lesson_level"))
        assertFalse(bundle.getBoolean("has_premium"))
        assertEquals(GlobalContext.get().get<UserManager>().getDeviceUuid().toString(), bundle.getString("device_id"))
        assertFalse(bundle.containsKey("pseudo_user_id"))
    }

    @Test
    fun requestsCarryTheDeviceHeadersAndTheSignedInUsersToken() {
        val users = GlobalContext.get().get<UsersApi>()
        val userManager = GlobalContext.get().get<UserManager>()
        val registered = users.registerUser(
            RegisterRequest(
                email = "headers-${UUID.randomUUID()}@example.com", password = "secret12", repeatedPassword = "secret12",
                loginType = LoginType.EMAIL, deviceModelChecksum = UserManager.deviceHashSalt(),
                deviceIdChecksum = userManager.getHashedDeviceId(), deviceModel = UserManager.deviceModel(),
                deviceId = userManager.getDeviceUuid(), notificationsLang = "en",
            )
        ).blockingGet()
        userManager.saveRegistration(registered)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val latest = "/v1.0/users/${registered.id}/subscriptions/latest"
        assertTrue(waitUntil { TestBackend.server.received().any { it.path == latest } })
        val headers = TestBackend.server.received().last { it.path == latest }.headers
        assertEquals("Bearer ${registered.accessToken}", headers["Authorization"])
        assertEquals(GlobalContext.get().get<UUID>().toString(), headers["Device-id"])
        assertEquals("1.0.12", headers["App-version"])
        assertTrue(headers["Timezone"]!!.isNotEmpty() && headers["Lang-symbol"]!!.isNotEmpty() && headers["User-agent"] != null)
    }

    @Test
    fun answerSoundsPlayFromTheAssetsAsThePreferencesSay() {
        val sounds = GlobalContext.get().get<SoundPlayer>()
        sounds.playAnswerSound(true)
        val player = shadowOf(sounds.player)
        assertTrue(waitUntil { player.state == ShadowMediaPlayer.State.STARTED })

        preferences.putBoolean2("key-play-sound-when-exercise-answer-wrong", false)
        val source = player.dataSource
        sounds.playAnswerSound(false)
        assertEquals(source, player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
    }
}
