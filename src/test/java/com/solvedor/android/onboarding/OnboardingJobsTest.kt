/*
 * Drives the onboarding flow end to end under Robolectric: MainActivity on a fresh start launches
 * OnboardingActivity, and the tests page its ViewPager cards, fill the register and login forms
 * and read the results back from the Koin-held PreferencesManager and UserManager. startOnboarding
 * must run first in each test, because it sets the shared main and onboardingIntent fields that
 * are later used to hand the onboarding result back to MainActivity. The card helpers wait for a
 * pager fragment's view before touching it. Facebook and Google sign-in are preset through test
 * hooks, which the @After method clears along with Koin, so no state carries into the next test.
 */
package com.solvedor.android.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.badges.PreferencesManager
import app.badges.UserManager
import app.databinding.FragmentOnboardingLoginBinding
import app.databinding.FragmentOnboardingRegisterBinding
import app.databinding.OnboardingBinding
import app.home2.HomeFragment
import app.onboarding.register.RegisterFragment2
import app.onboarding2.LoginFragment2
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.solvedor.android.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.solvedor.android.exercises.playRightly
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    @Before
    fun backend() {
        // Referencing the server makes sure the test backend exists before any activity starts
        // loading data.
        TestBackend.server
    }

    @After
    fun stop() {
        // Clearing the preset Facebook results and stopping Koin lets the next test build a fresh
        // app context with no login state left over.
        LoginManager.setResultForTest(null)
        GraphRequest.setMeResponseForTest(null)
        stopKoin()
    }

    /**
     * Set by startOnboarding and read after onboarding ends, when its result is delivered back to
     * this MainActivity through the same intent.
     */
    private lateinit var main: MainActivity
    private lateinit var onboardingIntent: Intent

    /** MainActivity on a fresh start opens the onboarding; its preloads arrive. */
    private fun startOnboarding(): OnboardingActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        onboardingIntent = shadowOf(main).nextStartedActivity
        // MainActivity's first started intent must target onboarding; otherwise the rest of the
        // flow has nothing to drive.
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component!!.className)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        // The test only proceeds once the levels, slides, goals and a selected language have all
        // arrived, so the cards have content.
        assertTrue(waitUntil {
            activity.levelItems.isNotEmpty() && activity.slideItems.isNotEmpty() &&
                activity.goalItems.isNotEmpty() && activity.selectedLanguageId != null
        })
        return activity
    }

    /**
     * The activity's binding is cast to OnboardingBinding, so these helpers only work on the
     * onboarding layout.
     */
    private val OnboardingActivity.pager get() = (binding as OnboardingBinding).vpSlides
    private val OnboardingActivity.continueButton get() = (binding as OnboardingBinding).btContinue

    private fun OnboardingActivity.card(card: OnboardingCard): View {
        // Pager fragments are found by the tag "f" plus the card's position, and the lookup waits
        // until that fragment has created its view, since off-screen cards may not be built yet.
        waitUntil { supportFragmentManager.findFragmentByTag("f${card.position}")?.view != null }
        return supportFragmentManager.findFragmentByTag("f${card.position}")!!.requireView()
    }

    private fun OnboardingActivity.pressContinue() {
        continueButton.performClick()
        // The condition is never true, so this only waits out the timeout and lets the page change
        // and any posted work settle.
        waitUntil(300) { false }
    }

    private fun RecyclerView.clickRow(position: Int) {
        // A row has a view holder only once the RecyclerView has laid it out, so the click waits
        // for it.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil(300) { false }
    }

    private fun OnboardingActivity.registerForm(): FragmentOnboardingRegisterBinding {
        pager.setCurrentItem(OnboardingCard.ACCOUNT_CREATION.position, false)
        card(OnboardingCard.ACCOUNT_CREATION)
        // The typed fragment is fetched by its literal tag because its binding, not just its root
        // view, is needed.
        return (supportFragmentManager.findFragmentByTag("f10") as RegisterFragment2).binding!!
    }

    private fun OnboardingActivity.loginForm(): FragmentOnboardingLoginBinding {
        // Tapping the form's login link must move the pager to the login card, which the next line
        // checks before the form is used.
        registerForm().llLogin.performClick()
        assertEquals(OnboardingCard.ACCOUNT_LOGIN.position, pager.currentItem)
        card(OnboardingCard.ACCOUNT_LOGIN)
        return (supportFragmentManager.findFragmentByTag("f11") as LoginFragment2).binding!!
    }

    private fun koinPrefs() = GlobalContext.get().get<PreferencesManager>()
    private fun koinUser() = GlobalContext.get().get<UserManager>()

    /** Registers a user on the stand-in through the app's own onboarding form. */
    private fun registerThroughApp(activity: OnboardingActivity, email: String, password: String) {
        val form = activity.registerForm()
        form.etEmail.setText(email)
        form.etPassword.setText(password)
        form.etRepeatPassword.setText(password)
        form.btRegister.performClick()
        // A successful registration moves the pager to the start-journey card, so that page change
        // serves as the success signal.
        assertTrue(waitUntil { activity.pager.currentItem == OnboardingCard.START_JOURNEY.position })
    }

    @Test
    fun newUserPagesThroughEveryCardRegistersAndLandsOnHome() {
        val activity = startOnboarding()
        // Four Continue presses from the first card must land on the level survey; adding or
        // removing an intro card changes this count.
        repeat(4) { activity.pressContinue() }
        assertEquals(OnboardingCard.LEVEL_SURVEY.position, activity.pager.currentItem)

        // Picking the first survey answer moves straight on to the level chooser without Continue,
        // records goal 1 and stores the elementary level under key-current-lesson-level.
        activity.card(OnboardingCard.LEVEL_SURVEY).findViewById<View>(R.id.ll_value1).performClick()
        waitUntil(300) { false }
        assertEquals(OnboardingCard.LEVEL_CHOOSER.position, activity.pager.currentItem)
        assertEquals(1, activity.selectedGoal)
        assertEquals(LanguageLevel.ELEMENTARY.levelName, koinPrefs().getString("key-current-lesson-level", ""))
        activity.pressContinue()

        // Motivations: continue only once one is picked.
        assertEquals(View.GONE, activity.continueButton.visibility)
        activity.card(OnboardingCard.MOTIVATIONS).findViewById<RecyclerView>(R.id.rv_motivations).clickRow(0)
        assertEquals(1, activity.selectedItems.size)
        assertEquals(View.VISIBLE, activity.continueButton.visibility)
        activity.pressContinue()

        // The second daily-goal row, position 1, maps to 10 minutes in the goal setting.
        activity.card(OnboardingCard.DAILY_GOAL).findViewById<RecyclerView>(R.id.rv_daily_goals).clickRow(1)
        assertEquals(10, activity.getDailyGoalSetting().minutes)
        activity.pressContinue()
        // Three further presses pass the cards between the daily goal and account creation.
        activity.pressContinue()
        activity.pressContinue()
        assertEquals(OnboardingCard.ACCOUNT_CREATION.position, activity.pager.currentItem)

        // A random address keeps each run's registration from colliding with an account already on
        // the backend.
        val email = "new-${UUID.randomUUID()}@example.com"
        registerThroughApp(activity, email, "secret77")
        assertTrue(koinUser().hasUserId())
        assertEquals(email, koinPrefs().getString("key-email", ""))

        // Waiting for the start-journey card's view makes sure its Continue press is handled by
        // that card.
        activity.card(OnboardingCard.START_JOURNEY)
        activity.pressContinue()
        // Finishing onboarding returns RESULT_OK and sets key-onboarding-shown, so MainActivity
        // does not start it again.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(koinPrefs().getBoolean("key-onboarding-shown", false))

        // Robolectric does not route the result on its own, so it is handed to MainActivity by
        // hand, which then shows the home fragment.
        shadowOf(main).receiveResult(onboardingIntent, Activity.RESULT_OK, null)
        assertFalse(main.isFinishing)
        assertEquals(HomeFragment::class.java.name, main.activeFragmentTag)
    }

    @Test
    fun introAndLoaderCardsShowTheirContent() {
        val activity = startOnboarding()
        val lessons = activity.card(OnboardingCard.LESSONS).findViewById<RecyclerView>(R.id.rv_lessons)
        assertTrue(waitUntil { (lessons.adapter?.itemCount ?: 0) > 0 })
        val decks = activity.card(OnboardingCard.FLASHCARDS).findViewById<RecyclerView>(R.id.rv_flashcard_decks)
        assertTrue(waitUntil { (decks.adapter?.itemCount ?: 0) > 0 })
        // The flashcard card shows at most three decks, and no goal offered during onboarding may
        // be premium.
        assertTrue(decks.adapter!!.itemCount <= 3)
        assertTrue(activity.goalItems.none { it.premium })
        assertTrue(activity.card(OnboardingCard.GRAMMAR).findViewById<ViewGroup>(R.id.fl_example).childCount > 0)

        activity.pager.setCurrentItem(OnboardingCard.COURSE_LOADER.position, false)
        val loader = activity.card(OnboardingCard.COURSE_LOADER)
        // Idling the main looper for three seconds lets the loader animation run to completion,
        // after which the bar reads 100 and the icon shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(100, loader.findViewById<ProgressBar>(R.id.pb_score).progress)
        assertEquals(View.VISIBLE, loader.findViewById<View>(R.id.iv_icon).visibility)
    }

    @Test
    fun registerFormRefusesBadEmailShortPasswordAndMismatch() {
        val activity = startOnboarding()
        val form = activity.registerForm()
        fun submit(email: String, password: String, repeat: String) {
            form.etEmail.setText(email)
            form.etPassword.setText(password)
            form.etRepeatPassword.setText(repeat)
            form.btRegister.performClick()
            waitUntil(300) { false }
        }
        // An address without an @ fails with the invalid-email error.
        submit("not-an-address", "secret77", "secret77")
        assertEquals(activity.getString(R.string.Home_Error_InvalidEmailAddress), form.tilEmail.error)
        // "secret" has six characters and is rejected for length, and the message must mention 7;
        // the email error has to clear once the address is valid.
        submit("short@example.com", "secret", "secret")
        assertNull(form.tilEmail.error)
        assertEquals(activity.getString(R.string.Home_Error_PasswordLength), form.tilPassword.error)
        assertTrue(form.tilPassword.error!!.contains("7"))
        // Equal-length passwords that differ by one character fail as mismatched, and no user is
        // created.
        submit("short@example.com", "secret77", "secret78")
        assertEquals(activity.getString(R.string.Home_Error_PasswordsDoNotMatch), form.tilPassword.error)
        assertEquals(OnboardingCard.ACCOUNT_CREATION.position, activity.pager.currentItem)
        assertFalse(koinUser().hasUserId())
    }

    @Test
    fun levelChooserTakesPlacementTestOrLevelSheet() {
        val activity = startOnboarding()
        activity.pager.setCurrentItem(OnboardingCard.LEVEL_CHOOSER.position, false)
        val card = activity.card(OnboardingCard.LEVEL_CHOOSER)

        // Take the test starts ExercisesActivity as the placement test; its result is returned to
        // onboarding by hand, since Robolectric does not deliver it.
        card.findViewById<View>(R.id.tv_take_test).performClick()
        val test = shadowOf(activity).nextStartedActivity
        assertEquals(ExercisesActivity::class.java.name, test.component!!.className)
        val placement = Robolectric.buildActivity(ExercisesActivity::class.java, test).setup().get()
        assertTrue(waitUntil { placement.supportFragmentManager.findFragmentByTag("f0") != null })
        // Answering every exercise correctly is expected to place the user at the advanced level,
        // which is both stored and shown on the card.
        playRightly(placement)
        shadowOf(activity).receiveResult(test, shadowOf(placement).resultCode, shadowOf(placement).resultIntent)
        waitUntil(300) { false }
        assertEquals(LanguageLevel.ADVANCED.levelName, koinPrefs().getString("key-current-lesson-level", ""))
        assertEquals(activity.getString(LanguageLevel.ADVANCED.levelLabelRes), card.findViewById<TextView>(R.id.tv_current_level).text.toString())

        // Tapping the current level opens a bottom sheet; row 2 sets intermediate and closes the
        // sheet.
        card.findViewById<View>(R.id.ll_current_level).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<RecyclerView>(R.id.rv_language_levels)!!.clickRow(2)
        assertFalse(sheet.isShowing)
        assertEquals(LanguageLevel.INTERMEDIATE.levelName, koinPrefs().getString("key-current-lesson-level", ""))
    }

    @Test
    fun backOnWelcomeCancelsAndMainFinishes() {
        val activity = startOnboarding()
        // Back on a later card steps one card back (2 to 1) instead of leaving.
        activity.pager.setCurrentItem(2, false)
        activity.onBackPressed()
        assertEquals(1, activity.pager.currentItem)
        activity.pager.setCurrentItem(0, false)
        // Back on the first card cancels onboarding without setting key-onboarding-shown, and
        // MainActivity finishes on receiving that cancel.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(koinPrefs().getBoolean("key-onboarding-shown", false))
        shadowOf(main).receiveResult(onboardingIntent, Activity.RESULT_CANCELED, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun loginCardLogsInByEmailAndResetsPassword() {
        val email = "login-${UUID.randomUUID()}@example.com"
        val first = startOnboarding()
        // The account is registered in a first onboarding session; startOnboarding then runs again
        // and overwrites main and onboardingIntent.
        registerThroughApp(first, email, "secret77")

        val activity = startOnboarding()
        val form = activity.loginForm()
        form.tietEmail.setText(email)
        form.tietPassword.setText("wrong-password")
        form.loginButton.performClick()
        // The wrong password gets a longer wait for the server's rejection; the pager must stay on
        // the login card and no user id may be set.
        waitUntil(2000) { false }
        assertEquals(OnboardingCard.ACCOUNT_LOGIN.position, activity.pager.currentItem)
        assertFalse(koinUser().hasUserId())

        // The same form is reused with the right password, which must reach the start-journey card
        // and store a user id.
        form.tietPassword.setText("secret77")
        form.loginButton.performClick()
        assertTrue(waitUntil { activity.pager.currentItem == OnboardingCard.START_JOURNEY.position })
        assertTrue(koinUser().hasUserId())

        // Forgot password has to show a dialog, checked only through the latest dialog being
        // visible.
        form.forgotPassword.performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    @Test
    fun loginCardSignsInWithFacebook() {
        val activity = startOnboarding()
        val form = activity.loginForm()
        // The Facebook login result and profile response are preset, so the button completes
        // without a real Facebook screen and the login type is stored as FACEBOOK.
        LoginManager.setResultForTest(AccessToken("fb-token-${UUID.randomUUID()}", "app", "fb-user"))
        GraphRequest.setMeResponseForTest(JSONObject().put("id", "fb-user").put("email", "fb-${UUID.randomUUID()}@example.com"))
        form.facebookButton.performClick()
        assertTrue(waitUntil { activity.pager.currentItem == OnboardingCard.START_JOURNEY.position })
        assertTrue(koinUser().hasUserId())
        assertEquals("FACEBOOK", koinPrefs().getString("key-login-type", ""))
    }

    @Test
    fun loginCardSignsInWithGoogle() {
        val activity = startOnboarding()
        val form = activity.loginForm()
        // The Google button's first child receives the click, so that child is tapped directly.
        form.googleButton.getChildAt(0).performClick()
        // Started intents are drained until the Google sign-in hub appears; if none is found the
        // sequence ends at null and first throws.
        val signIn = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className?.endsWith("SignInHubActivity") == true }
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, googleAccount("g-${UUID.randomUUID()}@example.com"))
        assertTrue(waitUntil { activity.pager.currentItem == OnboardingCard.START_JOURNEY.position })
        assertTrue(koinUser().hasUserId())
        assertEquals("GOOGLE", koinPrefs().getString("key-login-type", ""))
    }

    /** What Google's sign-in screen hands back for a chosen account (the library's own account factory). */
    private fun googleAccount(email: String) = Intent().putExtra(
        "googleSignInAccount",
        GoogleSignInAccount.zaa("g-user", "g-id-token", email, null, null, null, null, System.currentTimeMillis() / 1000 + 3600, "g-user", emptySet())
    )
}
