/*
 * Runs a fill-in exercise: a horizontal list offers shuffled choices, and the sentences below show
 * words and gaps. setUpExercise turns each word into an item whose order is its sentence number.
 * showContinueButton groups the gaps' input by that order and compares each gap in turn with the
 * solutions sorted by order then index. It then shows the summary, the solutions and the feedback.
 */
package exercise.view

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PlaceItemsBinding
import app.exercise.ui.ChoiceListAdapter
import app.exercise.ui.ExerciseTextAdapter
import app.exercise.ui.ItemViewType2
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import extensions.normalized
import java.util.UUID

class PlaceItemsFragment : ExerciseFragment<PlaceItemsBinding>(PlaceItemsBindingInflater) {
    lateinit var placeItemsAdapter: ChoiceListAdapter
    var sentencesAdapter: ExerciseTextAdapter? = null

    companion object {
        private const val ZERO = 0
    }

    override fun showContinueButton() {
        super.showContinueButton()
        val solutionValues = mutableListOf<String>()
        // Sorted by order then index, so the n-th gap in the sentences is checked against the n-th
        // entry.
        exercise.solutions
            .sortedWith(compareBy(ChoiceOrderSelector3, ChoiceIndexSelector3))
            .forEach {
                solutionValues.add(it.text.orEmpty())
            }
        sentencesAdapter?.let { adapter ->
            fun extractTextGroups(): MutableList<MutableList<String>> {
                val groups = mutableListOf(mutableListOf<String>())

                // NOTE: Group gap associated with multiple items within a single item.
                var currentGroup = mutableListOf<String>()
                var index = ZERO
                // Only GAP items count, and a new group starts when a gap's order differs from the
                // previous gap's. Gaps of orders 0, 0, 2 with inputs a, b, c give [[], [a, b],
                // [c]]; empty groups are dropped below.
                adapter.items.forEachIndexed { position, item ->
                    if (adapter.getItemViewType(position) == ItemViewType2.GAP.ordinal) {
                        if (item.order != index) {
                            groups.add(currentGroup)
                            currentGroup = mutableListOf()
                        }
                        currentGroup.add(item.inputText.orEmpty())
                        index = item.order
                    }
                }
                groups.add(currentGroup)

                return groups
            }

            val selectedAnswers = mutableListOf<MutableList<Answer>>()
            val inputTexts = extractTextGroups().filter { it.isNotEmpty() }
            var allCorrect = true
            // One counter runs across all groups, so solutionValues needs at least as many entries
            // as there are gaps.
            var solutionIndex = ZERO
            inputTexts.forEach { inputText ->
                val answers = mutableListOf<Answer>()
                inputText.forEach {
                    val actualAnswer = it.normalized()
                    val isCorrect = actualAnswer == solutionValues[solutionIndex++].normalized()
                    // With no gaps, allCorrect stays true.
                    allCorrect = allCorrect && isCorrect
                    answers.add(Answer(UUID.randomUUID(), it, isCorrect))
                }
                selectedAnswers.add(answers)
            }
            showSummary(SummaryAnswerViewModel(
                exercise.id,
                exercise.testId,
                allCorrect,
                selectedAnswers,
                exercise.objective,
                "",
                ExerciseType.PLACE_ITEMS,
                exerciseChoiceViewModels = adapter.items,
                solutions = solutionValues
            ))
            // Progress follows the overall verdict; then the sentences show the solutions and the
            // feedback is displayed.
            setProgressVisible(allCorrect)
            adapter.showSolutions(solutionValues, false)
            showFeedback(null, allCorrect)
        }
    }

    override fun setUpExercise() {
        // Returns without setup if the binding is null.
        with((binding as PlaceItemsBinding?) ?: return) {
            tvObjective.text = exercise.objective
            placeItemsAdapter =
                ChoiceListAdapter(
                    exercise.choices
                        .sortedWith(compareBy(ChoiceOrderSelector3, ChoiceIndexSelector3))
                        .map { it.toExerciseChoiceViewModel() }
                        .shuffled()
                        .toMutableList(),
                    ExerciseCallback(this@PlaceItemsFragment, 1)
                )
            with(rvChoices) {
                layoutManager = LinearLayoutManager(this@PlaceItemsFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = placeItemsAdapter
            }
            // Every word becomes an item; "NEW_LINE" marks the end of a sentence.
            val sentences = mutableListOf<ExerciseChoiceViewModel>()
            var newLineCount = 0
            (exercise.sentences?.fold("") { acc, it -> "$acc$it NEW_LINE " } ?: "").split(" ").forEach {
                sentences.add(ExerciseChoiceViewModel(exercise.id, exercise.id, it, index = sentences.size, order = newLineCount))
                // Counting after the add keeps each NEW_LINE marker in the sentence it ends.
                if (it == "NEW_LINE") newLineCount++
            }
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            // Rows wrap, and items align to the bottom of each line.
            layoutManager.alignItems = AlignItems.FLEX_END
            rvSentences.layoutManager = layoutManager
            sentencesAdapter =
                ExerciseTextAdapter(
                    sentences,
                    CallbackLambda(0, this@PlaceItemsFragment, this)
                )
            rvSentences.adapter = sentencesAdapter
        }
    }
}
