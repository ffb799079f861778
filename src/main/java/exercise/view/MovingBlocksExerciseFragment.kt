/*
 * Runs a moving-blocks exercise. setUpExercise fills a wrapping flex RecyclerView with gap rows, a
 * marker row and the shuffled choices. showContinueButton later grades the checked blocks against
 * the solutions grouped by order, freezes the list, and reports a summary and feedback.
 * showContinueButton returns early until setUpExercise has created movingBlocksAdapter.
 */
package exercise.view

import com.solvedor.android.databinding.FragmentMovingBlocksBinding
import app.exercise.ui.ExerciseAdapter
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SummaryAnswerViewModel
import app.ui.actions.CallbackLambda
import extensions.normalized
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.LinkedHashMap
import java.util.UUID

class MovingBlocksExerciseFragment : ExerciseFragment<FragmentMovingBlocksBinding>(MovingBlocksBindingInflater) {

    companion object {
        /**
         * The size of this solution group sets how many blocks must be checked.
         */
        const val FIRST_ORDER = 0
    }

    lateinit var movingBlocksAdapter: ExerciseAdapter

    override fun showContinueButton() {
        if (!::movingBlocksAdapter.isInitialized) {
            return
        }
        // Solutions are sorted by order, then index, so the map keys run in ascending order and
        // the texts within each group follow index; for example, (0,1,"b"), (0,0,"a"), (1,0,"c")
        // gives {0: [a, b], 1: [c]}.
        val groupedChoices = LinkedHashMap<Int, MutableList<String>>()
        exercise
            .solutions
            .sortedWith(compareBy(ExerciseChoice::order, ExerciseChoice::index))
            .forEach { choice ->
                val texts = groupedChoices[choice.order] ?: mutableListOf()
                texts.add(choice.text.orEmpty().normalized())
                groupedChoices[choice.order] = texts
            }

        // The refresh makes every row pick up the non-clickable state, so the answer can no longer
        // be changed.
        movingBlocksAdapter.clickable = false
        movingBlocksAdapter.notifyDataSetChanged()
        val correctGroup = groupedChoices[FIRST_ORDER]
        val checkedChoices = movingBlocksAdapter.items.filter { choice ->
            choice.isChecked
        }
        // The answer counts as correct when the checked blocks match any solution group
        val isAnswerCorrect = correctGroup != null && correctGroup.size == checkedChoices.size && run {
            val answerText = checkedChoices.map { choice ->
                choice.text.orEmpty().normalized()
            }.joinToString(" ")
            groupedChoices.keys.any { order ->
                answerText.normalized() == groupedChoices[order]?.joinToString(" ")?.normalized()
            }
        }

        val answers = mutableListOf<Answer>()
        val answersText = mutableListOf<String>()
        // Skips the gap (-2) and marker (-1) rows. Only checked blocks become answers, while
        // answersText lists every real block.
        movingBlocksAdapter.items.filter { choice ->
            choice.index != -1 && choice.index != -2
        }.forEach { choice ->
            val text = choice.text
            if (choice.isChecked) {
                answers.add(
                    Answer(
                        UUID.randomUUID(),
                        text.orEmpty(),
                        isAnswerCorrect
                    )
                )
            }
            answersText.add(text.orEmpty())
        }
        // The same list feeds both the summary's solutions and the feedback bullets.
        val correctText = joinTextsByOrder(null)
        showSummary(
            SummaryAnswerViewModel(
                exerciseId = exercise.id,
                testId = exercise.testId,
                isAnswerCorrect = isAnswerCorrect,
                answers = mutableListOf(answers),
                title = exercise.objective,
                text = answersText.joinToString(", "),
                type = ExerciseType.MOVING_BLOCKS,
                solutions = correctText
            )
        )
        setProgressVisible(isAnswerCorrect)

        // For example, ["x y", "z"] becomes "● x y\n● z".
        showFeedback(
            feedback = correctText.joinToString("\n● ", prefix = "● "),
            isSuccess = isAnswerCorrect
        )
    }

    override fun setUpExercise() {
        binding?.apply {
            vHeader.bindExercise(exercise)
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.FLEX_START
            rvChoices.layoutManager = layoutManager
            val sources = exercise.choices.map { choice ->
                choice.toExerciseChoiceViewModel()
            }.shuffled().toMutableList()
            // Empty slots (-2) come first, followed by a marker item (-1) and the shuffled choices
            val gaps = exercise.choices.map { exerciseChoice ->
                ExerciseChoiceViewModel(
                    id = UUID.randomUUID(),
                    exerciseId = UUID.randomUUID(),
                    text = exerciseChoice.textLabelOrText ?: exerciseChoice.outLangText,
                    index = -2,
                    order = -2
                )
            }.toMutableList()
            // With three choices, rows 0 to 2 are gaps, row 3 is the marker inserted at gaps.size,
            // and rows 4 to 6 are the shuffled choices.
            sources.addAll(0, gaps)
            sources.add(
                gaps.size,
                ExerciseChoiceViewModel(
                    id = UUID.randomUUID(),
                    exerciseId = UUID.randomUUID(),
                    index = -1,
                    order = -1
                )
            )
            movingBlocksAdapter = ExerciseAdapter(sources, CallbackLambda(this@MovingBlocksExerciseFragment, 5))
            rvChoices.adapter = movingBlocksAdapter
        }
    }
}
