/*
 * Runs a fill-in inflection table exercise. setUpExercise turns each row of exercise.array into
 * grid cells, treats cells containing "____" as blanks and selects the first blank. Keyboard
 * presses append to the selected cell's key list and rebuild its answer, and back and forward move
 * between blanks. showContinueButton grades the collected answers against the solutions sorted by
 * order then index and shows a row-by-row summary. After a short delay, submitAnswers rebuilds the
 * grid with the expected answers and per-blank marks for the listener. The adapter stays null
 * until setUpExercise builds it, and the keyboard and navigation handlers return early while it is
 * null.
 */
package exercise.view

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.sound.ActionDispatcher
import app.exercise.ui.InflectionInputAdapter
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.KeyViewModel
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import app.databinding.CompleteInflectionBinding
import keyboard.KeyActionListener
import rx.RxUtils
import extensions.hide
import extensions.normalize
import util.ViewUtils
import java.util.UUID

class CompleteInflectionFragment : ExerciseFragment<CompleteInflectionBinding>(CompleteInflectionBindingInflater), KeyActionListener {
    /**
     * Null until setUpExercise finds a non-empty first row; the public getter below throws instead
     * of returning null.
     */
    private var adapter: InflectionInputAdapter? = null

    /**
     * The table's adapter, as the deferred focus action (ActionDispatcher 2) reads it once the
     * keyboard is shown.
     */
    val completeInflectionAdapter: InflectionInputAdapter
        get() = adapter
            ?: throw UninitializedPropertyAccessException("lateinit property completeInflectionAdapter has not been initialized")
    /**
     * Number of cells in the first row, set in setUpExercise; it sets the grid span and is passed
     * unchanged to the summary and to showAnswers, staying 0 when there is no table.
     */
    private var columnCount = INITIAL_INDEX

    /**
     * Reveals and grades the table, shows the summary and schedules submitAnswers; the base
     * showContinueButton is only called from there, after the delay.
     */
    override fun showContinueButton() {
        ViewUtils.hideKeyboard(this)

        if (adapter == null) return
        adapter!!.revealed = true
        adapter!!.notifyDataSetChanged()
        binding?.kvItems?.isSelectionEnabled = true

        val studentCombined = adapter!!.collectAnswers()
        val totalChoices = exercise.solutions.size

        // check correctness (score)
        val sortedChoices = exercise.solutions.sortedWith(compareBy(ExerciseChoice::order, ExerciseChoice::index))
        // Position of the next solution to pair with a blank in the summary loop; it advances once
        // per blank cell.
        var currentChoiceIndex = 0

        // answers are only compared when their count matches the solutions
        val isSuccess = if (studentCombined.size == totalChoices) {
            (0 until totalChoices).all { idx ->
                (sortedChoices[idx].text ?: "").normalize() == studentCombined[idx].normalize()
            }
        } else false

        // Build summary answers
        val answerTable = ArrayList<ArrayList<Answer>>()
        var line = ArrayList<Answer>()
        // Cells are grouped into summary lines by their order; the adapter only exists when the
        // first row has cells, so first() has an element to read.
        var lineOrder = adapter!!.items.first().order

        for (choice in adapter!!.items) {
            // A change of order closes the current line; e.g. cell orders 0, 0, 1, 1 give two
            // lines of two answers.
            if (choice.order != lineOrder) {
                if (line.isNotEmpty()) {
                    answerTable.add(line)
                    line = ArrayList()
                }
                lineOrder = choice.order
            }

            var isErr = false
            var isBlankToken = false
            if (choice.text?.contains("____") == true) {
                val entered = (choice.inputText ?: "").normalize()
                val expectedAnswer = (sortedChoices.getOrNull(currentChoiceIndex)?.text ?: "").normalize()
                currentChoiceIndex++
                isErr = studentCombined.size != totalChoices || entered != expectedAnswer
                isBlankToken = true
            }

            // Each cell yields an Answer with its typed text; template cells count as provided and
            // as correct, since isErr stays false for them.
            line.add(
                Answer(
                    id = UUID.randomUUID(),
                    text = choice.inputText ?: "",
                    isCorrect = !isErr,
                    isProvided = !isBlankToken
                )
            )
        }
        // Flushes the last line, which the loop never closes itself.
        if (line.isNotEmpty()) answerTable.add(line)

        val summaryAnswer = SummaryAnswerViewModel(
            exerciseId = exercise.id,
            testId = exercise.testId,
            isAnswerCorrect = isSuccess,
            answers = answerTable,
            title = exercise.objective,
            text = exercise.outLangText ?: exercise.text,
            type = ExerciseType.COMPLETE_INFLECTION,
            exerciseChoiceViewModels = adapter!!.items,
            answersColumns = columnCount
        )
        showSummary(summaryAnswer)

        // submitAnswers runs on the main thread 250 ms later and collects the answers again from
        // the adapter, reusing only isSuccess from here.
        Handler(Looper.getMainLooper()).postDelayed({ submitAnswers(isSuccess) }, 250)
    }

    /**
     * Fills each blank of a rebuilt table with the expected answer's textLabelOrText and a right
     * or wrong mark, hands the flat list to the listener, and only then calls the base
     * showContinueButton.
     */
    private fun submitAnswers(success: Boolean) {
        setProgressVisible(success)
        val finalSuccess = success

        val finalChoices = ArrayList<ExerciseChoiceViewModel>()

        // With no adapter the listener still receives an empty list together with the success
        // flag.
        if (adapter != null) {
            val studentCombined = adapter!!.collectAnswers()
            val sortedChoices = exercise.solutions.sortedWith(compareBy(ExerciseChoice::order, ExerciseChoice::index))

            // rebuild the rows from the template, marking each blank as right or wrong
            val rows = ArrayList<ArrayList<ExerciseChoiceViewModel>>()
            var blankIdx = 0
            // blankIdx counts blanks across all rows in template order, the same order the summary
            // uses to pair blanks with sorted solutions.
            exercise.array?.forEach { row ->
                val viewModels = ArrayList<ExerciseChoiceViewModel>()
                row.forEach { s ->
                    val isBlank = s.contains("____")
                    // indexOf returns the first match, so repeated texts in a row share an
                    // index, and identical rows share an order.
                    viewModels.add(
                        ExerciseChoiceViewModel(
                            id = exercise.id,
                            exerciseId = exercise.id,
                            text = s,
                            index = row.indexOf(s),
                            order = exercise.array?.indexOf(row) ?: 0,
                            inputText = if (isBlank) sortedChoices[blankIdx].textLabelOrText else "",
                            isHighlighted = (!row.contains("____") && exercise.array?.indexOf(row) == 0) || row.indexOf(s) == 0,
                            isCorrect = if (isBlank) isChoiceCorrect(blankIdx, studentCombined, sortedChoices) else false,
                            isIncorrect = if (isBlank) !isChoiceCorrect(blankIdx, studentCombined, sortedChoices) else false
                        )
                    )
                    if (isBlank) {
                        blankIdx++
                    }
                }
                rows.add(viewModels)
            }
            rows.forEach { finalChoices.addAll(it) }
        }

        // Only the exercise-set player shows the answers grid.
        (learningBaseView as? ExerciseListener)?.showAnswers(columnCount, finalChoices, finalSuccess)
        super.showContinueButton()
    }

    /**
     * Grades one blank by position; when the answer and solution counts differ every blank is
     * wrong, e.g. 3 solutions and 2 answers mark all three.
     */
    private fun isChoiceCorrect(
        index: Int,
        studentCombined: List<String>,
        sortedChoices: List<ExerciseChoice>
    ): Boolean {
        return if (studentCombined.size == sortedChoices.size)
            (sortedChoices[index].text ?: "").normalize() == studentCombined[index].normalize()
        else false
    }

    /**
     * Moves the selection to the nearest blank before the selected one, scanning down to 0 without
     * wrapping; with no earlier blank the selection stays put.
     */
    override fun onBack() {
        val currentIndex = adapter?.selectedPosition ?: return
        for (i in currentIndex - 1 downTo 0) {
            if (adapter?.isBlankAt(i) == true) {
                adapter?.selectItem(i)
                return
            }
        }
    }

    /**
     * Forward counterpart of onBack; it also stops at the last item without wrapping.
     */
    override fun onForward() {
        val items = adapter?.items ?: return
        val currentIndex = adapter?.selectedPosition ?: return
        for (i in currentIndex + 1 until items.size) {
            if (adapter?.isBlankAt(i) == true) {
                adapter?.selectItem(i)
                return
            }
        }
    }

    /**
     * Removes the selected cell's last key and rebuilds its answer, then hands that key back to
     * the keyboard view through resetKey, which receives null when the cell had no keys.
     */
    override fun onBackspace() {
        if (adapter == null) return
        val kvItems = binding?.kvItems ?: return
        val lastKey = adapter!!.items[adapter!!.selectedPosition].keysList.lastOrNull()
        if (adapter!!.items[adapter!!.selectedPosition].keysList.isNotEmpty()) {
            adapter!!.items[adapter!!.selectedPosition].keysList.removeLast()
            adapter!!.rebuildAnswer()
        }
        kvItems.resetKey(lastKey)
    }

    /** Every key of a keyboard whose keys must be exhausted is used: the answer may be checked. */
    override fun onAllKeysHidden() = resetCheckState()

    /**
     * Appends the key to the selected cell and rebuilds the answer text from the key lists.
     */
    override fun onKeyPressed(key: KeyViewModel) {
        if (adapter != null) {
            adapter!!.items[adapter!!.selectedPosition].keysList.add(key)
            adapter!!.rebuildAnswer()
        }
    }


    /**
     * Builds one cell per string of exercise.array, row after row, using the first row's length as
     * the grid's column count.
     */
    override fun setUpExercise() {
        binding?.apply {
            vHeader.bindExercise(exercise)
            val cols = exercise.array?.firstOrNull()?.size ?: 0
            columnCount = cols
            if (cols > 0) {
                val data = ArrayList<ExerciseChoiceViewModel>()
                // A cell is highlighted when it is the first of its row, or when it lies in the
                // first row and that row has no blanks.
                exercise.array?.forEach { row ->
                    row.forEach { s ->
                        data.add(
                            ExerciseChoiceViewModel(
                                id = exercise.id,
                                exerciseId = exercise.id,
                                text = s,
                                index = row.indexOf(s),
                                order = exercise.array?.indexOf(row) ?: 0,
                                isHighlighted = (!row.contains("____") && exercise.array?.indexOf(row) == 0) || row.indexOf(s) == 0
                            )
                        )
                    }
                }
                rvChoices.layoutManager = GridLayoutManager(context, cols)
                // When a keyboard is present the adapter is built read-only, and input arrives
                // through onKeyPressed and onBackspace.
                adapter = InflectionInputAdapter(
                    data,
                    revealed = false,
                    readOnly = hasKeyboard
                )

                rvChoices.adapter = adapter

                // preselect first blank (if any)
                adapter!!.selectedPosition = -1
                // run gives return@run a target, so the scan stops at the first blank; with no
                // blank selectedPosition stays -1.
                run {
                    for (i in 0 until adapter!!.items.size) {
                        if (adapter!!.isBlankAt(i)) {
                            adapter!!.selectItem(i); return@run
                        }
                    }
                }
            }

            // Navigation keys are shown only when the table has more than one blank.
            if (hasKeyboard) {
                kvItems.setOnKeyActionListener(this@CompleteInflectionFragment)
                kvItems.setItems(
                    exercise.keyboard?.toMutableList() ?: ArrayList(),
                    exercise.keyboardReusable,
                    isNavigationVisible = (adapter
                        ?: throw UninitializedPropertyAccessException("lateinit property completeInflectionAdapter has not been initialized"))
                        .items.filter { it.text?.contains("____") == true }.size > 1
                )
            } else {
                kvItems.hide()
            }
        }
    }

    /**
     * The deferred action is queued only once the table exists and the fragment is visible.
     */
    override fun onResume() {
        super.onResume()
        adapter?.let {
            if (isVisible) {
                runWhenKeyboardShown(ActionDispatcher(this, 2))
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
