/*
 * Robolectric tests that play the exercise player through its real views and check where each
 * result ends up. The top-level helpers build on one another: settle idles the main looper, itemAt
 * lays out a list so a given holder exists, and answer enters the solution, or a wrong one,
 * through the controls of whichever exercise fragment is shown. playRightly and playSet step
 * through the fragments tagged "f0", "f1" and so on. Each test first touches TestBackend and stops
 * Koin afterwards. Results are checked in the activity result, in Room rows through countRows, and
 * on the server through UsersApi.
 */
package com.solvedor.android.exercises

import com.solvedor.android.signUp
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.badges.PreferencesManager
import app.badges.UserManager
import app.databinding.ExercisesBinding
import app.exercises.ExercisesFragment
import app.exercises2.ActionButtonState
import app.exercises2.ExercisesIntents
import app.flashcard.summary.SummaryFragment
import app.network.api.ExerciseApi
import app.network.api.UsersApi
import com.google.gson.Gson
import com.solvedor.android.data.model.ExerciseType
import java.nio.ByteBuffer
import app.wiki.WikiFragment
import com.solvedor.android.AppDatabase
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.view.KeyboardView
import com.solvedor.android.waitUntil
import api.request.RegisterRequest
import exercise.view.ChoiceExerciseFragment
import exercise.view.CompleteInflectionFragment
import exercise.view.ConnectItemsFragment
import exercise.view.ExerciseFragment
import exercise.view.FillBlanksFragment
import exercise.view.FormulateSentenceFragment
import exercise.view.ListenRepeatFragment
import exercise.view.MovingBlocksExerciseFragment
import exercise.view.PlaceItemsFragment
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Lets posted and delayed work (animations, 250 ms checks) run. */
internal fun settle() {
    // Runs every task posted to the main looper with a delay of up to one second, so animations
    // and delayed checks have fired before the test looks at the views.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // The condition never holds, so this only waits out the whole limit given to waitUntil.
    waitUntil(200) { false }
}

/** The view of the item at position, after laying the list out large enough to hold every item. */
internal fun RecyclerView.itemAt(position: Int): View {
    // A fixed 1080 by 20000 size makes the list lay out far enough that the holder for position
    // exists; findViewHolderForAdapterPosition returns null for items that are not laid out, and
    // the !! below would then throw.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * The activity's binding is cast each time it is read, so a binding of another type fails with
 * ClassCastException.
 */
internal val ExercisesActivity.views get() = binding as ExercisesBinding

/** The next started activity of class cls (others, like the sign-in screen Home opens, are passed over). */
internal fun started(activity: Activity, cls: Class<*>): Intent {
    while (true) {
        // nextStartedActivity removes each intent it returns, so intents passed over are used up;
        // an empty queue fails with the class name in the message.
        val intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
        if (intent.component?.className == cls.name) return intent
    }
}


/**
 * Answers the exercise fragment shows through its own views, rightly or wrongly, and checks it, so
 * that the footer button ends on CONTINUE. action is the footer button.
 */
internal fun answer(activity: FragmentActivity, fragment: Fragment, right: Boolean, action: View) {
    // Settling after each tap lets the adapter update its items before the next lookup by text or
    // state.
    fun click(list: RecyclerView, position: Int) { list.itemAt(position).performClick(); settle() }
    val exercise = (fragment as ExerciseFragment<*>).exercise
    // Solutions are put in answer order, by order and then by index, and each becomes its text or
    // else its outLangText, with "" when both are null; an exercise with no solutions gives an
    // empty list.
    val solutions = exercise.solutions.sortedWith(compareBy({ it.order }, { it.index })).map { it.text ?: it.outLangText.orEmpty() }
    when (fragment) {
        is ChoiceExerciseFragment -> {
            // The index of a section in this list is used directly as the adapter position to tap.
            val sections = fragment.choicesAdapter.sections.values.toList()
            // Picks the first section whose first item is a solution when right is true, or is not
            // one when it is false; if none matches, indexOfFirst gives -1 and itemAt fails on a
            // missing holder.
            click(fragment.binding!!.rvChoices, sections.indexOfFirst { (it[0].text in solutions) == right })
            action.performClick()
        }
        is MovingBlocksExerciseFragment -> {
            // A wrong answer taps the same blocks in reverse order, so ["Ich", "bin"] becomes
            // "bin" then "Ich".
            for (word in if (right) solutions else solutions.reversed()) {
                // Skipping checked blocks and negative indices means a word that appears twice
                // takes a block not yet used.
                click(fragment.binding!!.rvChoices, fragment.movingBlocksAdapter.items.indexOfFirst { it.index >= 0 && it.text == word && !it.isChecked })
            }
            action.performClick()
        }
        is ConnectItemsFragment -> {
            // Solutions sharing an order form one pair, with the first element shown in the left
            // list and the second in the right one.
            val pairs = exercise.solutions.groupBy { it.order }.values.map { group -> group.map { it.toExerciseChoiceViewModel().text!! } }
            fun pair(first: String, second: String) {
                click(fragment.binding!!.rvFirstChoices, fragment.firstItems.indexOfFirst { it.text == first })
                click(fragment.binding!!.rvSecondChoices, fragment.secondItems.indexOfFirst { it.text == second })
            }
            // A wrong answer first links the left item of the first pair to the right item of the
            // second, which needs at least two pairs, and then links every correct pair.
            if (!right) pair(pairs[0][0], pairs[1][1])
            pairs.forEach { pair(it[0], it[1]) }
        }
        is ListenRepeatFragment -> {
            // The permission is granted before the mic is tapped, so the fragment goes on to start
            // speech recognition.
            shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            fragment.binding!!.cvMic.performClick()
            settle()
            // The recognizer launch is taken from the queue of activities started for result and
            // answered with a made-up result list.
            val speech = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
            // The first solution counts as what was heard for a right answer, and a fixed German
            // phrase for a wrong one.
            val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(if (right) solutions[0] else "Gute Nacht"))
            shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, heard)
        }
        is PlaceItemsFragment -> {
            val words = if (right) solutions else solutions.reversed()
            // Gaps are the sentence items whose text holds "____", so the i-th word goes into the
            // i-th gap; there must be at least as many gaps as words.
            val gaps = fragment.sentencesAdapter!!.items.indices.filter { fragment.sentencesAdapter!!.items[it].text!!.contains("____") }
            words.forEachIndexed { i, word ->
                click(fragment.binding!!.rvChoices, fragment.placeItemsAdapter.items.indexOfFirst { it.text == word })
                click(fragment.binding!!.rvSentences, gaps[i])
            }
            action.performClick()
        }
        is FillBlanksFragment -> {
            // A wrong answer types the letters of the first solution in reverse.
            type(fragment.binding!!.kvItems, if (right) solutions[0] else solutions[0].reversed())
            action.performClick()
        }
        is CompleteInflectionFragment -> {
            // Between words the forward key moves to the next blank, so word i goes into blank i.
            val keyboard = fragment.binding!!.kvItems
            (if (right) solutions else solutions.reversed()).forEachIndexed { i, word ->
                if (i > 0) { keyboard.findViewById<View>(R.id.cv_forward).performClick(); settle() }
                type(keyboard, word)
            }
            action.performClick()
        }
        is FormulateSentenceFragment -> {
            // Unlike the other cases, the IME done action submits here, so the footer button is
            // not clicked.
            val input = fragment.binding!!.etInput
            input.setText(if (right) solutions[0] else "Ich wohne in Hamburg.")
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        else -> throw AssertionError("not an exercise: $fragment")
    }
    // One more settle lets the check run its delayed work, so the footer button has changed state
    // before the caller reads it.
    settle()
}

/** Answers every exercise of the player rightly through its own views, up to the summary, which it returns. */
internal fun playRightly(player: ExercisesActivity): SummaryFragment {
    // The footer's action button both checks the answer and, once it reads CONTINUE, moves on to
    // the next exercise.
    val action = player.views.footerAnswer.actionButton
    // The count is read once; with four exercises the fragments are "f0" to "f3" and the summary
    // is "f4".
    val count = player.exercises.size
    while (player.currentIndex < count) {
        val shown = player.supportFragmentManager.findFragmentByTag("f${player.currentIndex}")!!
        answer(player, shown, true, action)
        (shown as ExerciseFragment<*>).exercise.choices.orEmpty().forEach { assertTrue(it.toExerciseChoiceViewModel().text!!.isNotEmpty()) }
        // After answer has checked, this second click moves on, which raises currentIndex and ends
        // the loop after the last exercise.
        action.performClick()
        settle()
    }
    // Every summary answer must be correct, and an empty list fails this check.
    assertTrue(player.summaryAnswers.isNotEmpty() && player.summaryAnswers.all { it.isAnswerCorrect })
    return player.supportFragmentManager.findFragmentByTag("f$count") as SummaryFragment
}

/** Taps the keys of text on the exercise keyboard. */
private fun type(keyboard: KeyboardView, text: String) {
    // Each letter is looked up in the key adapter, but the tap goes to the matching row of this
    // list.
    val keys = keyboard.findViewById<RecyclerView>(R.id.rv_keyboards)
    for (letter in text) {
        // Only visible keys count; a letter with no such key gives -1, and itemAt then fails.
        val position = keyboard.keyItemsAdapter.items.indexOfFirst { it.key == letter.toString() && !it.isHidden }
        keys.itemAt(position).performClick()
        settle()
    }
}

/**
 * Each test runs on the Robolectric runner, so activities, the looper and dialogs are shadows.
 */
@RunWith(RobolectricTestRunner::class)
class ExercisesJobsTest {
    @Before
    fun backend() {
        // Reading the server before each test makes sure the test backend exists before any
        // activity calls it.
        TestBackend.server
    }

    /**
     * Stopping Koin lets the next test start with a fresh GlobalContext.
     */
    @After
    fun stop() = stopKoin()

    /** MainActivity → Wiki tab → exercise sets → the beginner set: the ExercisesActivity the app starts. */
    private fun openBeginnerSet(): ExercisesActivity {
        // The onboarding flag is set before MainActivity is built.
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.wikiFragment
        lateinit var sets: ExercisesFragment
        // The Wiki tab adds its ExercisesFragment and loads levels asynchronously, so the test
        // polls until a fragment with at least one level exists and keeps it in sets.
        assertTrue(waitUntil {
            val wiki = main.supportFragmentManager.findFragmentByTag(WikiFragment::class.java.name)
            val f = wiki?.childFragmentManager?.fragments?.filterIsInstance<ExercisesFragment>()?.firstOrNull()
            if (f != null) sets = f
            (f?.exercisesLevelAdapter?.exerciseLevels?.size ?: 0) > 0
        })
        val adapter = sets.exercisesLevelAdapter!!
        // first throws if no exercise set has the key "beginner-first-words".
        adapter.onItemPressed(adapter.exerciseLevels.flatMap { it.exercises }.first { it.key == "beginner-first-words" })
        // Builds the player from the intent MainActivity actually started, so it gets the extras
        // the app put there.
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java, started(main, ExercisesActivity::class.java)).setup().get()
        // Fragment "f0" appears only after the exercises have loaded.
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("f0") != null })
        return activity
    }

    /** Plays every exercise of the set, answering each rightly or wrongly, up to the summary. */
    private fun playSet(activity: ExercisesActivity, right: Boolean) {
        val action = activity.views.footerAnswer.actionButton
        while (activity.currentIndex < activity.exercises.size) {
            val index = activity.currentIndex
            val fragment = activity.supportFragmentManager.findFragmentByTag("f$index")!!
            answer(activity, fragment, right, action)
            // The fragment class name is the failure message, so a failed assertion names the
            // exercise type.
            assertEquals(fragment.javaClass.simpleName, ActionButtonState.CONTINUE, activity.actionButtonState)
            // For ConnectItemsFragment the correctness of all its pairs is read; every other type
            // has one answer flag.
            val judged = activity.summaryAnswers.last().let { if (fragment is ConnectItemsFragment) it.areAllAnswerCorrect else it.isAnswerCorrect }
            assertEquals(fragment.javaClass.simpleName, right, judged)
            action.performClick()
            settle()
        }
    }

    @Test
    fun guestPlaysEveryTypeRightAndTheResultIsStoredInRoom() {
        val activity = openBeginnerSet()
        // Eight distinct exercise types, one for each branch of answer.
        assertEquals(8, activity.exercises.map { it.exerciseType }.toSet().size)
        playSet(activity, right = true)

        // With eight exercises the summary takes tag "f8".
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("f8") is SummaryFragment })
        assertEquals(8, activity.summaryAnswers.size)
        val summary = (activity.supportFragmentManager.findFragmentByTag("f8") as SummaryFragment).binding!!
        assertTrue(waitUntil { summary.tvScoreLabel.text.toString() == activity.getString(R.string.Exercises_Label_Excellent) })
        assertEquals(8, summary.rvAnswers.adapter!!.itemCount)
        val result = shadowOf(activity).resultIntent
        assertEquals(2176, shadowOf(activity).resultCode)
        assertEquals(activity.exercisesSetId, result.getSerializableExtra("extra-exercises-set-id"))
        assertTrue(result.getBooleanExtra("extra-done-without-mistake", false))
        // A guest's result is kept locally as a single submitted row.
        assertTrue(waitUntil { countRows("table_submitted_exercises") == 1 })
        // On the summary, the footer button finishes the activity.
        activity.views.footerAnswer.actionButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun userAnswersEveryTypeWronglyAndTheResultGoesToTheServer() {
        val user = signUp()
        val activity = openBeginnerSet()
        playSet(activity, right = false)

        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("f8") is SummaryFragment })
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("extra-done-without-mistake", true))
        val summary = (activity.supportFragmentManager.findFragmentByTag("f8") as SummaryFragment).binding!!
        assertTrue(waitUntil { summary.tvScoreLabel.text.toString() == activity.getString(R.string.Exercises_Label_YouWillDoBetter) })
        val api = GlobalContext.get().get<UsersApi>()
        // The server is polled until the signed-in user's submitted sets include this one.
        assertTrue(waitUntil { api.getSubmittedExerciseSets(user.getUserId()).blockingGet().entities.any { it.exerciseSetId == activity.exercisesSetId } })
        // For a signed-in user nothing is written to the local table.
        assertEquals(0, countRows("table_submitted_exercises"))
    }

    @Test
    fun headerTogglesTheTranslationHintAndCountsIt() {
        val activity = openBeginnerSet()
        val action = activity.views.footerAnswer.actionButton
        // Exercises before the fill-in-the-blanks one are answered rightly and passed, so the loop
        // stops with it on screen.
        while (activity.supportFragmentManager.findFragmentByTag("f${activity.currentIndex}") !is FillBlanksFragment) {
            answer(activity, activity.supportFragmentManager.findFragmentByTag("f${activity.currentIndex}")!!, true, action)
            action.performClick()
            settle()
        }
        val fill = activity.supportFragmentManager.findFragmentByTag("f${activity.currentIndex}") as FillBlanksFragment
        val translation = fill.binding!!.vCustomTranslation.rootLayout
        // Whatever the starting state, the header tap must flip the translation's visibility.
        val visible = translation.visibility == View.VISIBLE
        fill.binding!!.vHeader.findViewById<View>(R.id.iv_translation_visibility).performClick()
        assertEquals(!visible, translation.visibility == View.VISIBLE)
        // After one toggle the stored default reads 1; -1 would mean the key was never written.
        assertEquals(1, GlobalContext.get().get<PreferencesManager>().preferences.getInt("key-exercise-hint-visibility-default", -1))
        assertEquals("What is your name?", (fill.binding!!.vCustomTranslation.contentView as TextView).text.toString())
        assertEquals("\uD83D\uDC4B", fill.binding!!.vHeader.findViewById<TextView>(R.id.etv_emoji).text.toString())
    }

    @Test
    fun deckPracticeReadsTheTmpTableAndClearsIt() {
        val api = GlobalContext.get().get<ExerciseApi>()
        // The set is fetched directly from the API by its key, and the test takes its single
        // connect-items exercise.
        val set = api.getExerciseSets("de", "en", 10, 0, true, "beginner-first-words").blockingGet().entities.single()
        val connect = api.getExercises(set.id).blockingGet().entities.single { it.exerciseType == ExerciseType.CONNECT_ITEMS }
        // Sixteen bytes built from the UUID's high and then low long, in ByteBuffer's big-endian
        // order, form the row id.
        val id = UUID.randomUUID().let { ByteBuffer.allocate(16).putLong(it.mostSignificantBits).putLong(it.leastSignificantBits).array() }
        GlobalContext.get().get<AppDatabase>().openHelper.writableDatabase
            .execSQL("INSERT INTO table_tmp_exercise (id, exercise) VALUES (?, ?)", arrayOf<Any>(id, Gson().toJson(connect)))

        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // In flashcards mode the player reads its exercise from the temporary table instead of
        // loading a set.
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java, ExercisesIntents.createIntent(context, isFromFlashcards = true)).setup().get()
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("f0") is ConnectItemsFragment })
        // Once read, the row is deleted, so the table ends empty.
        assertTrue(waitUntil { countRows("table_tmp_exercise") == 0 })
    }

    @Test
    fun unknownSetShowsRetryAndBackAsksBeforeQuitting() {
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // A random set id that the backend does not know makes loading fail.
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java, ExercisesIntents.createIntent(context, UUID.randomUUID())).setup().get()
        // The error view appears and the progress bar is gone.
        assertTrue(waitUntil { activity.views.errorData.root.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.views.loading.pbLoading.visibility)

        // Back does not finish at once; it opens a confirmation dialog.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse(activity.isFinishing)
        // Only the positive button finishes the activity.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(activity.isFinishing)
    }
}

/** Rows of a table of the app's Room database. */
internal fun countRows(table: String): Int =
    GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
