/*
 * Runs a fill-in-the-blanks exercise. setUpExercise splits the exercise text into word items for a
 * FillBlanksAdapter laid out in a wrapping flexbox and registers the fragment as the keyboard's
 * KeyActionListener. Key presses append keys to the selected blank and backspace removes the last
 * one, with joinAnswers called after each change, while forward and back move the selection
 * between input items. showContinueButton freezes the adapter, grades each input against
 * getTextsByIndex and shows a summary. It then posts a DispatchRunnable that calls showCheckResult
 * 250 ms later.
 */
package exercise.view

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.badges.PreferencesManager
import app.exercise.ui.BlankItemType
import app.exercise.ui.FillBlanksAdapter
import app.login.KoinLazyResolver
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.KeyViewModel
import app.viewmodel.SummaryAnswerViewModel
import app.audio.sound.ActionDispatcher
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.databinding.FragmentFillBlanksBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import keyboard.KeyActionListener
import rx.RxUtils
import views.ViewUtils
import java.util.UUID
import kotlin.jvm.internal.Ref

class FillBlanksFragment : ExerciseFragment<FragmentFillBlanksBinding>(
    FillBlanksBindingFactory
), KeyActionListener {

    /**
     * Assigned only in setUpExercise, so the key and navigation handlers check isInitialized
     * before using it.
     */
    lateinit var fillBlanksAdapter: FillBlanksAdapter

    /**
     * Resolved once on first access under synchronized initialization; setUpExercise casts the
     * value to PreferencesManager.
     */
    @JvmField
    val prefsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 19))

    override fun setUpExercise() {
        binding?.apply {
            vHeader.bindExercise(exercise, exerciseHintCallback = { ActionDispatcher(this, 3).invoke() })

            val prefs = prefsLazy.value as PreferencesManager

            // The stored value sets the translation's initial visibility: 0 makes it invisible, 3
            // shows it, and any other value, including the default -1 when unset, leaves the
            // layout's own visibility.
            val hintVisibleByDefault = prefs.preferences.getInt("key-exercise-hint-visibility-default", -1)
            when (hintVisibleByDefault) {
                0 -> {
                    ViewUtils.invisible(vCustomTranslation.contentView as TextView)
                }

                3 -> {
                    ViewUtils.show(vCustomTranslation.contentView as TextView)
                }
            }
            (vCustomTranslation.contentView as TextView).text = exercise.textTranslation
            val choices = arrayListOf<ExerciseChoiceViewModel>()
            // textLabel is used when it has content, otherwise text; the HTML-rendered result is
            // split on single spaces and each piece becomes one item whose index is its position.
            val exerciseText = (if (exercise.textLabel.isNullOrEmpty()) exercise.text else exercise.textLabel)
                ?.let { ViewUtils.fromHtml(it) }?.split(" ")
            exerciseText?.forEach { textItem ->
                choices.add(ExerciseChoiceViewModel(exercise.id, exercise.id, textItem, index = choices.size, order = 0))
            }
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER
            }
            rvTexts.layoutManager = layoutManager
            fillBlanksAdapter = FillBlanksAdapter(choices, hasKeyboard)
            rvTexts.adapter = fillBlanksAdapter
            fillBlanksAdapter.selectedPosition = -1
            fillBlanksAdapter.selectNextInput()
            kvItems.apply {
                if (hasKeyboard) {
                    setOnKeyActionListener(this@FillBlanksFragment)
                    // The keyboard needs to know whether there is more than one blank to fill.
                    var inputCount = 0
                    // Counting stops at the second INPUT item, so with zero or one input the flag
                    // stays false; with inputs at positions 1, 4 and 6 it turns true at position
                    // 4.
                    var hasMultipleInputs = false
                    for (position in 0 until fillBlanksAdapter.items.size) {
                        if (fillBlanksAdapter.getItemViewType(position) == BlankItemType.INPUT.ordinal && ++inputCount > 1) {
                            hasMultipleInputs = true
                            break
                        }
                    }
                    // A null keyboard list gives the keyboard an empty item list.
                    setItems(
                        exercise.keyboard?.toMutableList() ?: mutableListOf(),
                        exercise.keyboardReusable,
                        hasMultipleInputs,
                    )
                } else {
                    ViewUtils.hide(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after setup has created the adapter and while the fragment is visible.
        if (this::fillBlanksAdapter.isInitialized && isVisible) {
            runWhenKeyboardShown(ActionDispatcher(this, 4))
        }
    }

    override fun onForward() {
        if (this::fillBlanksAdapter.isInitialized) {
            fillBlanksAdapter.selectNextInput()
        }
    }

    override fun onBackspace() {
        if (!this::fillBlanksAdapter.isInitialized) return
        binding?.apply {
            // The last key is read before removal so it can be passed to resetKey; for an empty
            // blank it is null and nothing is removed.
            val keyEntry = fillBlanksAdapter.items[fillBlanksAdapter.selectedPosition].keysList.lastOrNull()
            if (fillBlanksAdapter.items[fillBlanksAdapter.selectedPosition].keysList.isNotEmpty()) {
                fillBlanksAdapter.items[fillBlanksAdapter.selectedPosition].keysList.removeLast()
                fillBlanksAdapter.joinAnswers()
            }
            kvItems.resetKey(keyEntry)
        }
    }

    override fun onKeyPressed(keyViewModel: KeyViewModel) {
        if (this::fillBlanksAdapter.isInitialized) {
            // Keys always go to the currently selected blank, and joinAnswers runs after every
            // keysList change.
            fillBlanksAdapter.items[fillBlanksAdapter.selectedPosition].keysList.add(keyViewModel)
            fillBlanksAdapter.joinAnswers()
        }
    }

    /** Every key of a keyboard whose keys must be exhausted is used: the answer may be checked. */
    override fun onAllKeysHidden() = resetCheckState()

    override fun onBack() {
        if (!this::fillBlanksAdapter.isInitialized) return
        // Scans backwards from the item before the selection to the nearest INPUT item; with the
        // selection at 5 and inputs at 1 and 3 it selects 3, and with no earlier input the
        // selection stays.
        for (position in fillBlanksAdapter.selectedPosition - 1 downTo 0) {
            if (fillBlanksAdapter.getItemViewType(position) == BlankItemType.INPUT.ordinal) {
                fillBlanksAdapter.selectItem(position)
                break
            }
        }
    }

    /**
     * Grades instead of showing the button right away; the base implementation is called later
     * from showCheckResult.
     */
    override fun showContinueButton() {
        ViewUtils.hideKeyboard(this)
        fillBlanksAdapter.readOnly = true
        fillBlanksAdapter.notifyDataSetChanged()

        binding?.apply {
            kvItems.isSelectionEnabled = true
        }

        // Solutions are keyed by a blank's rank among input items, not its adapter position:
        // inputs at positions 2 and 5 are looked up as 0 and 1.
        val solutionMap = getTextsByIndex()
        if (this::fillBlanksAdapter.isInitialized) {
            // A BooleanRef lets the grading loop and the delayed DispatchRunnable share one
            // mutable flag.
            val isAnswerCorrect = Ref.BooleanRef()
            isAnswerCorrect.element = true
            val answers = mutableListOf<Answer>()
            (0 until fillBlanksAdapter.items.size)
                .filter { fillBlanksAdapter.getItemViewType(it) == BlankItemType.INPUT.ordinal }
                .map { fillBlanksAdapter.items[it].inputText ?: "" }
                .forEachIndexed { index, it ->
                    // A blank without known solutions counts as correct.
                    val isCorrect =
                        solutionMap[index]?.contains(ViewUtils.normalize(it)) ?: true
                    // The stored answer keeps the raw text, with a missing input stored as an
                    // empty string; only the comparison uses the normalized form.
                    answers.add(Answer(UUID.randomUUID(), it, isCorrect))
                    if (!isCorrect) isAnswerCorrect.element = false
                }
            val solutions = joinTextsByOrder(" ● ")
            val summary = SummaryAnswerViewModel(
                exercise.id,
                exercise.testId,
                isAnswerCorrect.element,
                answers = mutableListOf(answers),
                exercise.objective,
                exercise.outLangText ?: exercise.text,
                ExerciseType.FILL_BLANKS,
                solutions = solutions,
            )
            showSummary(summary)
            // After 250 ms on the main thread, DispatchRunnable kind 0 passes the flag, solutions
            // and answers to showCheckResult.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(0, this, isAnswerCorrect, solutions, answers),
                250,
            )
        }
    }

    /**
     * Shows the result of the check and the continue button after the delay.
     */
    fun showCheckResult(isAnswerCorrect: Ref.BooleanRef, solutionsString: List<*>, answers: List<*>) {
        // Progress visibility follows whether every blank was correct.
        setProgressVisible(isAnswerCorrect.element)
        // Solutions go one per line, prefixed with "● " when there is at most one answer:
        // solutions a and b with one answer give "● a" followed by "b" on the next line.
        showFeedback(
            solutionsString.joinToString(
                "\n",
                if (answers.size > 1) "" else "● ",
            ),
            isAnswerCorrect.element,
        )
        // Calls the base implementation directly, because this class's override grades instead of
        // showing the button.
        super.showContinueButton()
    }

    companion object {
        const val STATE_DEFAULT = 0
    }
}
