/*
 * Robolectric tests that walk the settings screens the way a user reaches them, and check each
 * effect where it lands: in the preferences, in intents the activity started, in dialogs, or in
 * records held by TestBackend.server. openSettings builds MainActivity, follows the intent
 * recorded by its settings menu item and builds SettingsActivity from it, keeping the controller
 * for later recreation. host, current and list then reach the navigation fragment on screen; click
 * taps a row by its item type, sheet finds a bottom sheet by tag, and positive confirms the latest
 * alert dialog. Tests that need an account call signUp before openSettings, and Koin is stopped
 * after every test.
 */
package com.solvedor.android.settings

import com.solvedor.android.signUp
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.request.RegisterRequest
import app.badges.PreferencesManager
import app.badges.UserManager
import app.databinding.FeedbackBinding
import app.databinding.FragmentSettingsDictionaryBinding
import app.databinding.ScrollSwitchBinding
import app.feedback.FeedbackBottomSheetDialog
import app.languages.LanguagesBottomSheetDialog
import app.network.api.UsersApi
import app.problem.ProblemBottomSheetDialog
import app.viewmodel.SettingsItemType
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.model.Image
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.databinding.FragmentSettingsLanguageBinding
import com.solvedor.android.ui.badge.new_.NewBadgeActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.settings.SettingsActivity
import com.solvedor.android.ui.settings.SettingsFragment
import com.solvedor.android.ui.settings.vocabulary.SettingsVocabularyFragment
import com.solvedor.android.waitUntil
import com.solvedor.android.databinding.FragmentSettingsDeleteAccountBinding
import databinding.FragmentSettingsExercisesBinding
import databinding.FragmentSettingsLogOutBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Reads TestBackend.server before every test, so whatever its initialization does has happened
     * before any activity is built.
     */
    @Before
    fun backend() {
        TestBackend.server
    }

    /**
     * Stops the global Koin context after each test, so the GlobalContext lookups in prefs and
     * userManager never reach instances left from the previous test.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Custom getters resolve from GlobalContext on every access rather than once, so they always
     * read the Koin context that is current when used, never one captured earlier.
     */
    private val prefs get() = GlobalContext.get().get<PreferencesManager>()
    private val userManager get() = GlobalContext.get().get<UserManager>()


    /**
     * Each openSettings call sets this, so it holds the latest settings screen;
     * userProblemUploadsTheScreenshotThenReports recreates the activity through it.
     */
    private lateinit var settingsController: ActivityController<SettingsActivity>

    /** MainActivity → Home's settings menu → the SettingsActivity it starts. */
    private fun openSettings(): SettingsActivity {
        // Stored before MainActivity is built, so the flag is already in place when setup() runs
        // the activity's lifecycle.
        prefs.putBoolean2("key-onboarding-shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric does not launch activities on its own. The menu click only records the
        // intent, which nextStartedActivity takes from the queue, and the settings screen is then
        // built from it by hand.
        shadowOf(main).clickMenuItem(R.id.settings)
        val intent = shadowOf(main).nextStartedActivity
        settingsController = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        return settingsController.get()
    }

    private fun SettingsActivity.host() =
        supportFragmentManager.findFragmentById(R.id.nav_host_settings_fragment) as NavHostFragment

    /**
     * The navigation host makes the fragment of the current destination its primary navigation
     * fragment, so this is whatever screen the settings graph shows now; the !! fails the test
     * when none is set.
     */
    private fun SettingsActivity.current(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws ClassCastException when the settings list is not the current screen, for example
     * while a sub-screen is still open.
     */
    private fun SettingsActivity.list() = current() as SettingsFragment

    private fun SettingsFragment.click(type: SettingsItemType) {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_settings)
        // Takes the last row of that type, which for EMPTY is the final row. A type that is not in
        // the list gives -1, no view holder is ever found, and the !! below fails.
        val position = items.lastIndexOf(type)
        // Rows off screen have no view holder until the RecyclerView lays them out after the
        // scroll, hence the wait before asking for the holder.
        rv.scrollToPosition(position)
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the work the click posted to the main looper, such as navigation or fragment
        // transactions, so the caller sees its outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Fragment> Fragment.sheet(tag: String): T {
        // Showing a bottom sheet commits a fragment transaction that only runs when the main
        // looper is idled; without this the tag lookup would not find the sheet yet.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Confirms the most recently shown dialog, which must be an androidx AlertDialog or the cast
     * fails. The looper is idled so the confirmation's work has run on return.
     */
    private fun positive() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listOffersAccountEntriesToAUserOnly() {
        val guestList = openSettings().list()
        // A guest's list has no log-out row and still ends with the blank EMPTY row, and the
        // adapter shows exactly the items the fragment holds.
        assertFalse(SettingsItemType.LOG_OUT in guestList.items)
        assertEquals(SettingsItemType.EMPTY, guestList.items.last())
        assertEquals(guestList.items.size, guestList.requireView().findViewById<RecyclerView>(R.id.rv_settings).adapter!!.itemCount)

        // After sign-up a new settings screen is opened and its list is the one checked: the
        // account rows come right before the blank row.
        signUp()
        val userList = openSettings().list()
        assertEquals(
            listOf(SettingsItemType.OTHER, SettingsItemType.LOG_OUT, SettingsItemType.DELETE_ACCOUNT, SettingsItemType.EMPTY),
            userList.items.takeLast(4)
        )
    }

    @Test
    fun faqAboutTermsAndPrivacyOpenTheirPages() {
        val settings = openSettings()
        val pages = mapOf(
            SettingsItemType.FAQ to "faq", SettingsItemType.IMPRESSUM to "about",
            SettingsItemType.TERMS_OF_SERVICE to "terms", SettingsItemType.PRIVACY_POLICY to "privacy"
        )
        // Each pass re-reads the list fragment and takes one started intent from Robolectric's
        // queue, so a row that started extra intents would shift the ones later passes read; for
        // IMPRESSUM the page is "about".
        for ((item, page) in pages) {
            settings.list().click(item)
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://www.languageapp.example/$page", intent.dataString)
        }
    }

    @Test
    fun guestFeedbackAndProblemGoByEmail() {
        val settings = openSettings()
        for ((item, address) in listOf(SettingsItemType.GIVE_FEEDBACK to "feedback@languageapp.example",
                SettingsItemType.REPORT_A_PROBLEM to "help@languageapp.example")) {
            settings.list().click(item)
            val chooser = shadowOf(settings).nextStartedActivity
            // For a guest the row starts a chooser. The mail itself is the intent inside its
            // EXTRA_INTENT, whose EXTRA_EMAIL must hold only the expected address.
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, mail.action)
            assertEquals(listOf(address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        }
    }

    @Test
    fun userFeedbackIsSentOnlyWithText() {
        val userId = signUp().getUserId().toString()
        val list = openSettings().list()
        list.click(SettingsItemType.GIVE_FEEDBACK)
        val sheet = list.sheet<FeedbackBottomSheetDialog>("SettingsFeedbackBottomSheetDialog")
        val binding = sheet.binding as FeedbackBinding

        // Sending with the field empty must leave the server without feedback for the user and
        // keep the sheet shown.
        binding.btSend.performClick()
        // The condition is always false, so the call serves purely as a pause before checking that
        // nothing arrived.
        waitUntil(1_000) { false }
        assertTrue(TestBackend.server.userRecords("feedback", userId).isEmpty())
        assertTrue(sheet.isAdded)

        binding.etFeedback.setText("More verbs, please")
        binding.btSend.performClick()
        // With text the sheet closes itself; single() also proves the empty send stored nothing,
        // since exactly one record is allowed.
        assertTrue(waitUntil { !sheet.isAdded })
        assertEquals("More verbs, please", TestBackend.server.userRecords("feedback", userId).single().get("text").asString)
    }

    @Test
    fun userProblemUploadsTheScreenshotThenReports() {
        val userId = signUp().getUserId().toString()
        openSettings().list().click(SettingsItemType.REPORT_A_PROBLEM)
        // The system re-creates the screen with the sheet, and the new sheet does the job.
        val settings = settingsController.recreate().get()
        // The sheet is looked up under the list fragment of the activity that recreate() returned,
        // because the activity from before recreate() is destroyed.
        val sheet = settings.list().sheet<ProblemBottomSheetDialog>("SettingsProblemBottomSheetDialog")

        val png = File.createTempFile("screen", ".png").apply {
            writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3))
        }
        ImagePickerActivity.setImagesForTest(listOf(Image(1, png.name, png.path)))
        sheet.binding.btScreenshot.performClick()
        // The screenshot button starts the picker for a result, which Robolectric only records.
        // The picker is therefore built from that intent by hand, and its result is handed back to
        // the settings activity with receiveResult, as if the system had returned it.
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pick.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get()
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        sheet.binding.etTitle.setText("Audio")
        sheet.binding.etDescription.setText("No sound in lesson 3")
        sheet.binding.btSend.performClick()
        // The sheet closes after sending. The stored image_uri lies under the problems upload
        // path, which shows the picked file went through the upload whose uri the report then
        // carries, with a checksum alongside.
        assertTrue(waitUntil { !sheet.isAdded })
        val problem = TestBackend.server.userRecords("problems", userId).single()
        assertEquals("Audio", problem.get("title").asString)
        assertTrue(problem.get("image_uri").asString.contains("/uploads/images/problems/"))
        assertNotNull(problem.get("image_uri_checksum"))
    }

    @Test
    fun appLanguageIsStoredAndTheScreenReturns2453InThatLocale() {
        val settings = openSettings()
        settings.list().click(SettingsItemType.LANGUAGE)
        val screen = settings.current()
        val binding = (screen as com.solvedor.android.ui.settings.language.SettingsLanguageFragment).binding as FragmentSettingsLanguageBinding
        // English is the starting app language on the first row. Choosing Spanish there must store
        // "es", set result code 2453 and finish the activity.
        assertEquals("English", binding.languageName.text.toString())
        binding.languageName.performClick()
        pick(screen.sheet("LanguagesBottomSheetDialog"), "Spanish")

        assertEquals("es", prefs.getString("key-app-language", ""))
        assertEquals(2453, shadowOf(settings).resultCode)
        assertTrue(settings.isFinishing)
        // A settings activity built after that runs in Spanish: its locale is es, and both rows
        // name languages in Spanish. The notification row still names English, shown as "Inglés".
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("es", again.resources.configuration.locales[0].language)
        again.list().click(SettingsItemType.LANGUAGE)
        val rows = (again.current() as com.solvedor.android.ui.settings.language.SettingsLanguageFragment).binding as FragmentSettingsLanguageBinding
        assertEquals("Español", rows.languageName.text.toString())
        assertEquals("Inglés", rows.currentLanguage.text.toString())
    }

    private fun pick(sheet: LanguagesBottomSheetDialog, name: String) {
        val rv = sheet.binding.rvLanguages
        // The language rows arrive asynchronously, so the scan waits until the adapter has any.
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Scrolls each position into view in turn, since only laid-out rows have view holders, and
        // clicks the first row whose name matches exactly. No match fails the test with an
        // AssertionError.
        for (position in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(position)
            waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
            val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
            if (row.findViewById<TextView>(R.id.tv_language_name).text == name) {
                row.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        throw AssertionError("no $name row")
    }

    @Test
    fun notificationLanguageGoesToTheServerForAUserAndIsKeptLocallyForAGuest() {
        val settings = openSettings()
        settings.list().click(SettingsItemType.LANGUAGE)
        var screen = settings.current() as com.solvedor.android.ui.settings.language.SettingsLanguageFragment
        (screen.binding as FragmentSettingsLanguageBinding).currentLanguage.performClick()
        pick(screen.sheet("LanguagesBottomSheetDialog"), "Polish")
        // For a guest the pick stays on the device: the stored value is the regional form "pl-pl",
        // and the row shows Polish.
        assertEquals("pl-pl", prefs.getString("key-notification-language", ""))
        assertEquals("Polish", (screen.binding as FragmentSettingsLanguageBinding).currentLanguage.text.toString())

        val userId = signUp().getUserId().toString()
        val userSettings = openSettings()
        userSettings.list().click(SettingsItemType.LANGUAGE)
        screen = userSettings.current() as com.solvedor.android.ui.settings.language.SettingsLanguageFragment
        (screen.binding as FragmentSettingsLanguageBinding).currentLanguage.performClick()
        pick(screen.sheet("LanguagesBottomSheetDialog"), "Italian")
        // For a user the stored value changes later, so the test waits for it. The server keeps
        // the short symbol "it", while the device keeps "it-it".
        assertTrue(waitUntil { prefs.getString("key-notification-language", "") == "it-it" })
        assertEquals("it", TestBackend.server.storedUser(userId).get("notifications_lang").asString)
        assertEquals("Italian", (screen.binding as FragmentSettingsLanguageBinding).currentLanguage.text.toString())
    }

    @Test
    fun dictionaryLanguagesSwapAndTheGermanSideStaysFixed() {
        val settings = openSettings()
        // The list offers no dictionary row; its screen is reached by the list's own action.
        settings.host().navController.navigate(R.id.action_settingsFragment_to_settingsDictionaryFragment)
        // navigate() only schedules the change; idling lets the dictionary fragment become the
        // current destination before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = settings.current()
        val binding = FragmentSettingsDictionaryBinding.bind(screen.requireView())
        assertEquals("German", binding.inLanguageName.text.toString())
        // German is always the fixed side. First it is the input language, whose row is not
        // clickable; after the swap it is the output language, and that row is the one that is not
        // clickable.
        assertFalse(binding.clInLang.isClickable)
        assertEquals("English", binding.outLanguageName.text.toString())

        binding.swapButton.performClick()
        assertEquals("English", binding.inLanguageName.text.toString())
        assertEquals("German", binding.outLanguageName.text.toString())
        assertFalse(binding.clOutLang.isClickable)

        binding.clInLang.performClick()
        pick(screen.sheet("LanguagesBottomSheetDialog"), "Spanish")
        // Choosing a new input language stores its symbol under search-in-lang.
        assertEquals("es", prefs.getString("search-in-lang", ""))
        assertEquals("Spanish", binding.inLanguageName.text.toString())

        // The preference is read only after leaving the screen and idling, so the test passes
        // whether the switch value is written on the click or on leaving.
        binding.bidirectionalSwitch.performClick()
        settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("bidirectional-dictionary-search", false))
    }

    @Test
    fun soundSwitchesPersist() {
        val settings = openSettings()
        settings.list().click(SettingsItemType.VOCABULARY)
        val deckSwitch = ((settings.current() as SettingsVocabularyFragment).binding as ScrollSwitchBinding).switchView
        // The deck-finished sound starts switched on.
        assertTrue(deckSwitch.isChecked)
        deckSwitch.performClick()
        settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // getBoolean is given the opposite default to the expected value, so each check passes
        // only on a stored value. Here that is false with default true; for the correct-answer
        // sound it is true with default false, and the wrong-answer switch must leave that sound
        // alone.
        assertFalse(prefs.getBoolean("key-play-sound-when-deck-finished", true))

        settings.list().click(SettingsItemType.EXERCISES)
        val exercises = FragmentSettingsExercisesBinding.bind(settings.current().view!!)
        exercises.soundAnswerWrong.performClick()
        settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("key-play-sound-when-exercise-answer-wrong", true))
        assertTrue(prefs.getBoolean("key-play-sound-when-exercise-answer-correct", false))

        settings.list().click(SettingsItemType.VOCABULARY)
        // Reopening the screen shows the switch off, so its state is read back from storage.
        assertFalse(((settings.current() as SettingsVocabularyFragment).binding as ScrollSwitchBinding).switchView.isChecked)
    }

    @Test
    fun logOutEndsTheSessionAfterConfirming() {
        signUp()
        val settings = openSettings()
        val list = settings.list()
        list.click(SettingsItemType.LOG_OUT)
        // The log-out screen's button only asks for confirmation; idling shows the dialog so
        // positive() can accept it.
        FragmentSettingsLogOutBinding.bind(settings.current().view!!).logOutButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        positive()

        // Afterwards no user id is kept, navigation is back at the list, and the re-read list has
        // no log-out row.
        assertFalse(userManager.hasUserId())
        assertEquals(R.id.settingsFragment, settings.host().navController.currentDestination!!.id)
        assertFalse(SettingsItemType.LOG_OUT in settings.list().items)
    }

    @Test
    fun deleteAccountDeletesTheUserAndLogsOut() {
        val userId = signUp().getUserId().toString()
        val settings = openSettings()
        settings.list().click(SettingsItemType.DELETE_ACCOUNT)
        FragmentSettingsDeleteAccountBinding.bind(settings.current().view!!).deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        positive()

        // Unlike log-out, the return to the list is waited for here. Afterwards the server no
        // longer has the user, and the delete row is gone.
        assertTrue(waitUntil { settings.host().navController.currentDestination!!.id == R.id.settingsFragment })
        assertNull(TestBackend.server.storedUser(userId))
        assertFalse(userManager.hasUserId())
        assertFalse(SettingsItemType.DELETE_ACCOUNT in settings.list().items)
    }

    @Test
    fun fiveTapsOnTheBlankRowOpenTheDebugEntries() {
        // A token is stored first, so the IDs screen has a known value to show and copy.
        prefs.putString2("key-firebase-token", "push-token")
        val settings = openSettings()
        val list = settings.list()
        // Five clicks on the blank last row open a dialog with a text field.
        repeat(5) { list.click(SettingsItemType.EMPTY) }
        val input = ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.editText()!!
        // The field is typed into and then cleared; with it left empty, the list ends with the
        // three debug rows.
        input.setText("x")
        input.setText("")
        assertEquals(listOf(SettingsItemType.DEBUG, SettingsItemType.TEST_BADGE, SettingsItemType.IDS), list.items.takeLast(3))

        list.click(SettingsItemType.TEST_BADGE)
        // The test-badge row starts NewBadgeActivity.
        assertEquals(NewBadgeActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        list.click(SettingsItemType.IDS)
        val ids = app.databinding.FragmentIdsBinding.bind(settings.current().view!!)
        // The IDs screen shows the device UUID from UserManager and the stored token. Its copy
        // button puts the token on the clipboard as the first clip item.
        assertEquals(userManager.getDeviceUuid().toString(), ids.deviceUuidText.text.toString())
        assertEquals("push-token", ids.firebaseTokenText.text.toString())
        ids.copyTokenButton.performClick()
        val clipboard = settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("push-token", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Depth-first search of a view tree: returns the view itself when it is an EditText, else the
     * first EditText among its children in order, or null.
     */
    private fun android.view.View.editText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).editText() }
        else -> null
    }
}
