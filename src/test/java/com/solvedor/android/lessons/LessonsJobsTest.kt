/*
 * Robolectric tests for the Lessons tab and LessonActivity: the lesson list, level choice, playing
 * a lesson to its summary, and how results flow back. lessonsTab() marks onboarding shown,
 * switches the bottom navigation and waits for LessonsFragment to list lessons. openLesson() taps
 * a cell and builds LessonActivity from the intent that tap started. play() then walks every item,
 * answering each exercise correctly and pressing the footer action button. The tests check results
 * through adapter data, the progress text, Room row counts and the UsersApi, and hand a finished
 * lesson back to MainActivity with result code 2456.
 */
package com.solvedor.android.lessons

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badges.PreferencesManager
import app.databinding.LessonActivityBinding
import app.dialog.DialogAdapter
import app.dialog.DialogItemViewHolder
import app.dialog.DialogItemViewHolder2
import app.exercises2.ActionButtonState
import app.flashcard.summary.SummaryFragment
import app.home2.HomeFragment
import app.lessons.LessonsFragment
import app.lessons.TestActivity
import app.viewmodel.PlaybackState
import app.network.api.LessonsApi
import app.network.api.UsersApi
import app.badges.LanguageManager
import api.request.SubmitLessonsRequest
import com.solvedor.android.data.model.SubmittedLesson
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.exercises.answer
import com.solvedor.android.exercises.countRows
import com.solvedor.android.exercises.itemAt
import com.solvedor.android.exercises.settle
import com.solvedor.android.signUp
import com.solvedor.android.exercises.started
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.waitUntil
import dialog.DialogLessonFragment
import exercise.view.ExerciseFragment
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.solvedor.android.home.shows
import com.solvedor.android.home.layOut
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.solvedor.android.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import reading.ui.ReadingContentFragment

@RunWith(RobolectricTestRunner::class)
class LessonsJobsTest {
    /**
     * Only references TestBackend.server before each test; onboarding is marked shown later, in
     * lessonsTab.
     */
    @Before
    fun backend() {
        TestBackend.server
    }

    @After
    fun stop() = stopKoin()

    /**
     * A getter, so PreferencesManager is resolved on each use rather than at construction, which
     * runs before backend().
     */
    private val preferences get() = GlobalContext.get().get<PreferencesManager>()

    /** MainActivity → the Lessons tab, once it shows its lessons. */
    private fun lessonsTab(): Pair<MainActivity, LessonsFragment> {
        // Must be stored before MainActivity is built, or the app would not start on its tabs.
        preferences.putBoolean2("key-onboarding-shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the R.id.decksFragment item is what the test relies on to show
        // LessonsFragment.
        main.binding.bottomNavigation.selectedItemId = R.id.decksFragment
        // Filled inside the poll, because the fragment may not exist yet on the first checks.
        lateinit var fragment: LessonsFragment
        assertTrue(waitUntil {
            val f = main.supportFragmentManager.findFragmentByTag(LessonsFragment::class.java.name) as LessonsFragment?
            if (f != null) fragment = f
            // Ready only when the fragment is visible and its adapter has at least one lesson.
            f?.isVisible == true && (f.lessonAdapter?.itemCount ?: 0) > 0
        })
        return main to fragment
    }

    /** Taps the lesson cell at position and builds the LessonActivity the tap starts. */
    private fun openLesson(main: MainActivity, lessons: LessonsFragment, position: Int): Pair<Intent, LessonActivity> {
        // The click goes to the cell's cv_image view, which carries the tap handler, not to the
        // row itself.
        lessons.binding!!.rvLessons.itemAt(position).findViewById<View>(R.id.cv_image).performClick()
        val intent = started(main, LessonActivity::class.java)
        // Built with the started intent, so LessonActivity receives exactly the extras the tap put
        // in.
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()
        // Item fragments are tagged "f" plus their index; "f0" appearing means the first item is
        // shown.
        assertTrue(waitUntil { lesson.supportFragmentManager.findFragmentByTag("f0") != null })
        return intent to lesson
    }

    private val LessonActivity.views get() = binding as LessonActivityBinding
    /**
     * Looks up the fragment for currentIndex by the same "f" tag scheme.
     */
    private fun LessonActivity.shown() = supportFragmentManager.findFragmentByTag("f$currentIndex")

    /** Plays every item of the lesson: dialog lines and reading go on with CONTINUE, exercises are answered rightly. */
    private fun play(lesson: LessonActivity) {
        val action = lesson.views.footerBinding.actionButton
        // Ends once currentIndex passes the last item, which is when the summary is expected.
        while (lesson.currentIndex < lesson.lessonItemsList.size) {
            val item = lesson.shown()!!
            if (item is ExerciseFragment<*>) {
                // After a correct answer the button must read CONTINUE; the fragment's class name
                // labels a failing assertion.
                answer(lesson, item, true, action)
                assertEquals(item.javaClass.simpleName, ActionButtonState.CONTINUE, lesson.actionButtonState)
            }
            // Applies only to beginner-hallo's reading item, whose content the test knows.
            if (item is reading.ui.ReadingContentFragment && lesson.lesson.key == "beginner-hallo") {
                // The compact table of "sein" shows its header and each form without a tap.
                item.requireView().layOut()
                assertTrue(item.requireView().shows("Person") && item.requireView().shows("bin"))
            }
            action.performClick()
            // Lets the item transition finish before the loop reads currentIndex again.
            settle()
        }
    }

    @Test
    fun guestPlaysALessonToItsSummaryAndOnReturnItIsDone() {
        val (main, lessons) = lessonsTab()
        val binding = lessons.binding!!
        // A guest on BEGINNER sees both beginner lessons and 0% progress.
        assertEquals(listOf("beginner-hallo", "beginner-artikel"), lessons.lessonAdapter!!.data.map { it.key })
        assertEquals(main.getString(LanguageLevel.BEGINNER.levelLabelRes), binding.levelText.text.toString())
        assertEquals(main.getString(LanguageLevel.ELEMENTARY.levelLabelRes), binding.nextLevelText.text.toString())
        assertEquals("0%", binding.progressText.text.toString())

        val (intent, lesson) = openLesson(main, lessons, 0)
        // Three dialog lines make one item, then the reading item and the eight exercises.
        assertEquals(10, lesson.lessonItemsList.size)
        assertEquals(3, lesson.lessonItemsList[0].dialogLessonItems.size)
        // Counts each dialog line: 3 lines + 1 reading item + 8 exercises = 12, while
        // lessonItemsList has 10 items.
        assertEquals(12, lesson.totalCount)
        play(lesson)

        assertTrue(waitUntil { lesson.shown() is SummaryFragment })
        assertEquals(8, lesson.summaryAnswers.count { it.isAnswerCorrect })
        // 2456 is the result code a finished lesson sets and that MainActivity is later handed.
        assertEquals(2456, shadowOf(lesson).resultCode)
        // For a guest, the submission is kept in Room: exactly one row.
        assertTrue(waitUntil { countRows("table_submitted_lessons") == 1 })
        // Reads the stored lesson column as raw JSON, to check the field name it is written under.
        val stored = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase.query("SELECT lesson FROM table_submitted_lessons").use { it.moveToFirst(); it.getString(0) }
        assertEquals(lesson.lesson.langCompositeKey, com.google.gson.JsonParser.parseString(stored).asJsonObject.get("lang_composite_key").asString)
        // On the summary, the action button closes the activity.
        lesson.views.footerBinding.actionButton.performClick()
        assertTrue(lesson.isFinishing)

        // Hands the lesson's result to MainActivity as if it had returned.
        shadowOf(main).receiveResult(intent, 2456, shadowOf(lesson).resultIntent)
        assertTrue(lessons.lessonAdapter!!.data[0].isLessonDone)
        // One of two beginner lessons done gives 50%.
        assertTrue(waitUntil { binding.progressText.text.toString() == "50%" })
        assertTrue(waitUntil { countRows("table_recorded_metric") > 0 })
    }

    @Test
    fun userRoadmapMarksTheLessonsDoneOnTheServer() {
        val user = signUp()
        val (main, lessons) = lessonsTab()
        // Opens position 1, beginner-artikel.
        val (intent, lesson) = openLesson(main, lessons, 1)
        play(lesson)
        val api = GlobalContext.get().get<UsersApi>()
        // A signed-in user's submission reaches the server.
        assertTrue(waitUntil { api.getSubmittedLessonsKeys(user.getUserId(), "beginner", "de", null).blockingGet().lessonKeys.contains("beginner-artikel") })
        // No Room row is kept for a signed-in user.
        assertEquals(0, countRows("table_submitted_lessons"))

        shadowOf(main).receiveResult(intent, 2456, shadowOf(lesson).resultIntent)
        // Reloads the list so the server's done keys are applied.
        lessons.refresh()
        assertTrue(waitUntil { lessons.lessonAdapter!!.data.singleOrNull { it.key == "beginner-artikel" }?.isLessonDone == true && lessons.binding!!.progressText.text.toString() == "50%" })
    }

    @Test
    fun levelWithEveryLessonDoneShowsTheCompletedDialog() {
        val user = signUp()
        val key = GlobalContext.get().get<LanguageManager>().getCompositeLanguageKey(null)
        // Every advanced lesson (up to 200, sorted by order) is submitted as done for this user
        // before the tab opens.
        GlobalContext.get().get<LessonsApi>().getLessons(key, 200, "order", "advanced").blockingGet().entities.forEach {
            val done = SubmittedLesson(UUID.randomUUID(), it.level, it.id, it.key, outLangSymbol = it.outLangSymbol,
                langCompositeKey = it.langCompositeKey, submissionId = UUID.randomUUID(), submitterId = user.getUserId())
            GlobalContext.get().get<UsersApi>().submitLessons(user.getUserId(), SubmitLessonsRequest(done, emptyList())).blockingGet()
        }
        // Stored before lessonsTab, so the tab loads ADVANCED lessons.
        preferences.putString2("key-current-lesson-level", LanguageLevel.ADVANCED.levelName)
        val (_, lessons) = lessonsTab()
        assertTrue(waitUntil { lessons.lessonAdapter!!.data.all { it.isLessonDone } && lessons.binding!!.progressText.text.toString() == "100%" })
        // With every lesson done and 100% progress, the completed dialog is expected to be
        // showing.
        assertTrue(lessons.completedLessonsDialog.isShowing)
    }

    @Test
    fun levelSheetStoresTheLevelAndReloadsLessonsAndHome() {
        val (main, lessons) = lessonsTab()
        // Tapping the level text opens the level sheet.
        lessons.binding!!.levelText.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val levels = sheet.window!!.decorView.findRecycler()!!
        // The sheet's rows follow LanguageLevel.values() order, so the enum index picks the
        // ELEMENTARY row.
        levels.itemAt(LanguageLevel.values().indexOf(LanguageLevel.ELEMENTARY)).performClick()

        assertFalse(sheet.isShowing)
        assertEquals(LanguageLevel.ELEMENTARY.levelName, preferences.getString("key-current-lesson-level", ""))
        assertTrue(waitUntil { lessons.lessonAdapter!!.data.map { it.key } == listOf("elementary-gestern", "elementary-einkaufen") })
        assertEquals(main.getString(LanguageLevel.ELEMENTARY.levelLabelRes), lessons.binding!!.levelText.text.toString())
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        // Home's lesson adapter reloads too, showing only ELEMENTARY lessons.
        assertTrue(waitUntil { home.homeLessonsAdapter?.data?.let { shown -> shown.isNotEmpty() && shown.all { it.level == LanguageLevel.ELEMENTARY } } == true })
    }

    @Test
    fun lockedLessonStaysClosedAndPremiumLessonAsksForPremium() {
        val (main, lessons) = lessonsTab()
        val adapter = lessons.lessonAdapter!!
        adapter.data[1].isLessonAccessible = false
        // notifyItemChanged rebinds row 1 so it reflects the changed flag.
        adapter.notifyItemChanged(1)
        lessons.binding!!.rvLessons.itemAt(1).findViewById<View>(R.id.cv_image).performClick()
        // Drains the started intents and only checks that none targets LessonActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == LessonActivity::class.java.name })

        (adapter.data as MutableList)[1] = adapter.data[1].copy(premium = true, isLessonAccessible = true)
        adapter.notifyItemChanged(1)
        lessons.binding!!.rvLessons.itemAt(1).findViewById<View>(R.id.cv_image).performClick()
        // started() is expected to find an intent for PremiumActivity.
        started(main, PremiumActivity::class.java)
    }

    @Test
    fun dialogLinesComeOneByOneAndTheTranslationHintShowsOnce() {
        val (main, lessons) = lessonsTab()
        val (_, lesson) = openLesson(main, lessons, 0)
        val dialog = lesson.shown() as DialogLessonFragment<*>
        val lines = dialog.requireView().findRecycler()!!.adapter as DialogAdapter
        assertEquals(2, lines.itemCount) // the first line and the hint
        // Showing the hint stores this flag.
        assertTrue(preferences.getBoolean("key-has-seen-dialog-item-translation-hint", false))
        lesson.views.footerBinding.actionButton.performClick()
        settle()
        assertEquals(2, lines.itemCount) // the hint gave way to the second line
        // Both lines started their audio on showing; once it has played, or while it plays, a rebind
        // leaves it be.
        val list = dialog.requireView().findRecycler()!!
        // Rows use one of two holder types, and each keeps audioMode on its own view model.
        fun mode(position: Int) = when (val holder = list.findViewHolderForAdapterPosition(position)) {
            is DialogItemViewHolder2 -> holder.dialogItemViewModel.audioMode
            else -> (holder as DialogItemViewHolder).viewModel.audioMode
        }
        // Rebinds both rows and then reads row 0 through itemAt.
        fun rebind() { list.adapter!!.notifyItemRangeChanged(0, 2); list.itemAt(0) }
        assertTrue(waitUntil { mode(0) == PlaybackState.INIT && mode(1) == PlaybackState.INIT })
        rebind()
        assertEquals(listOf(PlaybackState.INIT, PlaybackState.INIT), listOf(mode(0), mode(1)))
        list.itemAt(0).findViewById<View>(R.id.cv_voice).performClick()
        rebind()
        assertEquals(PlaybackState.PAUSE, mode(0))
        // Two presses move past the second dialog line to the reading item.
        lesson.views.footerBinding.actionButton.performClick()
        lesson.views.footerBinding.actionButton.performClick()
        settle()
        assertTrue(lesson.shown() is ReadingContentFragment)
        // Heading, description, table and two examples.
        assertTrue(lesson.shown()!!.requireView().findRecycler()!!.adapter!!.itemCount >= 5)

        // With the hint flag already stored, reopening the lesson shows the first line without the
        // hint.
        val (_, again) = openLesson(main, lessons, 0)
        val againLines = again.shown()!!.requireView().findRecycler()!!.adapter as DialogAdapter
        assertEquals(1, againLines.itemCount)
    }

    @Test
    fun missingLessonShowsRetryAndBackAsksBeforeQuitting() {
        val (main, lessons) = lessonsTab()
        // The same lesson with a random id, one the server does not have.
        val gone = lessons.lessonAdapter!!.data[0].copy(id = UUID.randomUUID())
        // Built straight from the intent made by TestActivity.callingIntent, without a tap.
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, TestActivity.callingIntent(main, null, null, gone, false)).setup().get()
        assertTrue(waitUntil { lesson.views.errorBinding.root.visibility == View.VISIBLE })

        // Back shows a confirmation dialog instead of finishing at once.
        lesson.onBackPressed()
        val quit = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse(lesson.isFinishing)
        // The positive button confirms quitting, after which the activity finishes.
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(lesson.isFinishing)
    }
}

/**
 * Depth-first search that returns the first RecyclerView found, the view itself included.
 */
private fun View.findRecycler(): RecyclerView? = when (this) {
    is RecyclerView -> this
    is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findRecycler() }.firstOrNull()
    else -> null
}
