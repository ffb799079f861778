package com.solvedor.android.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.badges.PreferencesManager
import app.badges.UserManager
import app.databinding.FragmentLoginBinding
import app.databinding.FragmentRegisterBinding
import app.home2.HomeFragment
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.home.shows
import com.solvedor.android.home.clickable
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.authorization.login.LoginFragment
import com.solvedor.android.ui.authorization.register.RegisterFragment
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.profile.ProfileActivity
import com.solvedor.android.waitUntil
import databinding.ActivityProfileBinding
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AuthorizationJobsTest {
    @Before
    fun backend() {
        TestBackend.server
    }

    @After
    fun stop() {
        LoginManager.setResultForTest(null)
        GraphRequest.setMeResponseForTest(null)
        stopKoin()
    }

    private lateinit var main: MainActivity
    private lateinit var authIntent: Intent

    private fun prefs() = GlobalContext.get().get<PreferencesManager>()
    private fun user() = GlobalContext.get().get<UserManager>()

    /** MainActivity after onboarding, with no user: Home's menu "profile" opens authorization. */
    private fun openAuthorization(): AuthorizationActivity {
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(500) { false }
        while (shadowOf(main).nextStartedActivity != null) Unit
        shadowOf(main).clickMenuItem(R.id.profile)
        authIntent = shadowOf(main).nextStartedActivity
        assertEquals(AuthorizationActivity::class.java.name, authIntent.component!!.className)
        return Robolectric.buildActivity(AuthorizationActivity::class.java, authIntent).setup().get()
    }

    private fun AuthorizationActivity.current(): Fragment {
        waitUntil(300) { false }
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_auth_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun AuthorizationActivity.loginForm() = (current() as LoginFragment).binding as FragmentLoginBinding

    /** A user on the stand-in, made by the app's own auth register screen. */
    private fun registerThroughApp(email: String, password: String) {
        val activity = openAuthorization()
        activity.loginForm().guestButton.performClick()
        val form = (activity.current() as RegisterFragment).binding as FragmentRegisterBinding
        form.etEmail.setText(email)
        form.etPassword.setText(password)
        form.etRepeatPassword.setText(password)
        form.submitButton.performClick()
        assertTrue(waitUntil { activity.isInformationDialogShown() })
        assertTrue(user().hasUserId())
        user().logout()
    }

    /** The account-created dialog (AccountCreatedDialog shows it as an inner dialog). */
    private fun AuthorizationActivity.isInformationDialogShown() =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == getString(R.string.Home_Label_AccountCreated)

    /** Logs in with email and password on the login form, and waits for it to close. */
    private fun AuthorizationActivity.logIn(email: String, password: String) {
        val form = loginForm()
        form.emailEdit.setText(email)
        form.passwordEdit.setText(password)
        form.registerButton.performClick()
        assertTrue(waitUntil { isFinishing })
    }

    @Test
    fun loginWithEmailReturnsToHomeLoggedIn() {
        val email = "auth-${UUID.randomUUID()}@example.com"
        // Typed with the trailing space a keyboard leaves: both forms send the address trimmed.
        registerThroughApp("$email ", "secret77")

        val activity = openAuthorization()
        activity.logIn("$email ", "secret77")
        val credentials = TestBackend.server.received().map { it.headers["Authorization"].orEmpty() }
            .filter { it.startsWith("Basic ") }.map { String(Base64.getDecoder().decode(it.removePrefix("Basic "))) }
        assertTrue(credentials.contains("$email:secret77"))
        assertFalse(TestBackend.server.received().any { it.body.contains("$email ") })
        assertEquals(3214, shadowOf(activity).resultCode)
        assertTrue(user().hasUserId())
        assertEquals(email, prefs().getString("key-email", ""))

        shadowOf(main).receiveResult(authIntent, 3214, null)
        assertFalse(main.isFinishing)
        assertEquals(HomeFragment::class.java.name, main.activeFragmentTag)
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongPasswordAndClosingReturns3256() {
        val email = "wrong-${UUID.randomUUID()}@example.com"
        registerThroughApp(email, "secret77")

        val activity = openAuthorization()
        val form = activity.loginForm()
        form.registerButton.performClick()
        assertEquals(activity.getString(R.string.Home_Error_InvalidEmailAddress), form.emailLayout.error)
        form.emailEdit.setText(email)
        form.registerButton.performClick()
        assertNull(form.emailLayout.error)
        assertEquals(activity.getString(R.string.Home_Error_PasswordLength), form.passwordLayout.error)

        form.passwordEdit.setText("not-the-password")
        form.registerButton.performClick()
        assertTrue(waitUntil { activity.window.decorView.shows(activity.getString(R.string.Errors_Label_InvalidCredentials)) })
        assertFalse(user().hasUserId())

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(3256, shadowOf(activity).resultCode)
        shadowOf(main).receiveResult(authIntent, 3256, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun passwordResetNeedsAnEmailAndShowsLinkSent() {
        val email = "reset-${UUID.randomUUID()}@example.com"
        registerThroughApp(email, "secret77")

        val activity = openAuthorization()
        val form = activity.loginForm()
        val before = ShadowDialog.getLatestDialog()
        form.emailLoginButton.performClick()
        waitUntil(500) { false }
        assertSame(before, ShadowDialog.getLatestDialog())
        form.emailEdit.setText(email)
        form.emailLoginButton.performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } })
    }

    @Test
    fun registerScreenChecksTheFormAndCreatesTheAccount() {
        val activity = openAuthorization()
        activity.loginForm().guestButton.performClick()
        val form = (activity.current() as RegisterFragment).binding as FragmentRegisterBinding
        fun submit(email: String, password: String, repeat: String) {
            form.etEmail.setText(email)
            form.etPassword.setText(password)
            form.etRepeatPassword.setText(repeat)
            form.submitButton.performClick()
            waitUntil(300) { false }
        }
        submit("no-at-sign", "secret77", "secret77")
        assertEquals(activity.getString(R.string.Home_Error_InvalidEmailAddress), form.tilEmail.error)
        submit("reg@example.com", "secret", "secret")
        assertEquals(activity.getString(R.string.Home_Error_PasswordLength), form.tilPassword.error)
        submit("reg@example.com", "secret77", "secret66")
        assertEquals(activity.getString(R.string.Home_Error_PasswordsDoNotMatch), form.tilPassword.error)
        assertFalse(user().hasUserId())

        val email = "reg-${UUID.randomUUID()}@example.com"
        submit(email, "secret77", "secret77")
        assertTrue(waitUntil { activity.isInformationDialogShown() })
        assertTrue(user().hasUserId())
        assertEquals(email, prefs().getString("key-email", ""))
    }

    @Test
    fun profileShowsStoredEmailAndResendsConfirmation() {
        val email = "profile-${UUID.randomUUID()}@example.com"
        registerThroughApp(email, "secret77")
        val activity = openAuthorization()
        activity.logIn(email, "secret77")

        shadowOf(main).clickMenuItem(R.id.profile)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val binding = profile.binding as ActivityProfileBinding
        assertTrue(waitUntil { binding.tvEmail.text.toString() == email })
        assertEquals(View.VISIBLE, binding.tvResendConfirmationEmail.visibility)

        binding.tvResendConfirmationEmail.performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.Home_Label_EmailConfirmationSent) })
        binding.tbProfile.clickable().performClick()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun facebookSignInRunsOnToTheServerAndReturnsLoggedIn() {
        val activity = openAuthorization()
        LoginManager.setResultForTest(AccessToken("fb-${UUID.randomUUID()}", "app", "fb-user"))
        GraphRequest.setMeResponseForTest(JSONObject().put("id", "fb-user").put("email", "fb-${UUID.randomUUID()}@example.com"))
        activity.loginForm().facebookLoginButton.performClick()
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(3214, shadowOf(activity).resultCode)
        assertEquals("FACEBOOK", prefs().getString("key-login-type", ""))
    }

    @Test
    fun googleSignInRunsOnToTheServerAndReturnsLoggedIn() {
        val activity = openAuthorization()
        activity.loginForm().googleLoginButton.getChildAt(0).performClick()
        val signIn = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className?.endsWith("SignInHubActivity") == true }
        val account = GoogleSignInAccount.zaa("g-user", "g-id-token", "g-${UUID.randomUUID()}@example.com", null, null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "g-user", emptySet())
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(3214, shadowOf(activity).resultCode)
        assertEquals("GOOGLE", prefs().getString("key-login-type", ""))
    }
}
