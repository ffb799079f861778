/*
 * Runs a matching exercise in which the learner pairs items from two shuffled lists. setUpExercise
 * puts choices of order 0 in the first list and all other orders in the second, groups the
 * solutions by order into groupedChoices, and picks a layout. Each tap goes through selectAnswer,
 * which checks the pending selection against groupedChoices, records the pair in selectedAnswers
 * and counts mistakes. submitAnswers then reads groupedChoices and selectedAnswers to build the
 * summary, so setUpExercise and selectAnswer must fill them first.
 */
package exercise.view

import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.databinding.FragmentConnectItemsBinding
import app.exercise.ui.AnswerResult
import app.exercise.ui.ChoiceAdapter
import app.exercise.ui.ChoiceAdapter2
import app.exercises2.ActionButtonState
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import extensions.dp
import extensions.hide
import java.util.UUID

class ConnectItemsFragment : ExerciseFragment<FragmentConnectItemsBinding>(ConnectItemsBindingInflater) {
    /**
     * Counts wrong pairings; selectAnswer submits a failed result and blocks the list when this
     * reaches 10.
     */
    var mistakeCount = 0
    lateinit var firstConnectItemsAdapter: RecyclerView.Adapter<*>
    lateinit var secondConnectItemsAdapter: ChoiceAdapter

    var firstItems = mutableListOf<ExerciseChoiceViewModel>()
    var secondItems = mutableListOf<ExerciseChoiceViewModel>()

    /**
     * Solutions keyed by order; two texts form a correct pair only when one group holds both.
     */
    val groupedChoices = mutableMapOf<Int, MutableList<ExerciseChoiceViewModel>>()
    /**
     * One entry per attempt: the tapped item's Answer, then the selected item's Answer, both with
     * the same correctness flag.
     */
    val selectedAnswers = mutableListOf<MutableList<Answer>>()

    companion object {
        private const val ZERO = 0

        // Marks the list as fixed-size and sets animations to 250 ms for changes and 500 ms for
        // adds, moves and removes.
        fun configureRecycler(recyclerView: RecyclerView) {
            recyclerView.setHasFixedSize(true)
            val animator = DefaultItemAnimator()
            animator.changeDuration = 250
            animator.addDuration = 500
            animator.moveDuration = 500
            animator.removeDuration = 500
            recyclerView.itemAnimator = animator
        }

        // Handles a tap on item in adapter it. With no selection pending it returns SELECTED.
        // Otherwise it pairs item with items[selectedPosition] and returns REMOVED for a correct
        // pair, UNSELECTED for a wrong one, or BLOCK_ANSWER on the tenth mistake.
        fun selectAnswer(
            viewModel: ConnectItemsFragment,
            item: ExerciseChoiceViewModel,
            it: ChoiceAdapter,
            items: List<ExerciseChoiceViewModel>
        ): AnswerResult {
            viewModel.resetLearningBase()
            val textAudio = item.audibleTextAudioUri
            // Audio plays only when the item has no outLangText and has an audio URI, and either
            // the screen was not opened from the exercises activity or the item has no media.
            val playAudio = item.outLangText == null && textAudio != null && (!viewModel.fromExercisesActivity || !item.hasMedia())
            if (playAudio) viewModel.playAudioList(mutableListOf(textAudio!!))
            with(it) {
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    val selectedAnswer = items[selectedPosition].text

                    // Correct when some solution group contains both texts: groups {1: [cat,
                    // Katze]} make cat with Katze correct and cat with Hund wrong.
                    val answerIsCorrect = viewModel.groupedChoices.any { group ->
                        group.value.any { question -> question.text == item.text } && group.value.any { answer -> answer.text == selectedAnswer }
                    }
                    val answer = Answer(UUID.randomUUID(), item.text.orEmpty(), answerIsCorrect)
                    val selectedAnswer1 = Answer(UUID.randomUUID(), selectedAnswer.orEmpty(), answerIsCorrect)
                    viewModel.selectedAnswers.add(mutableListOf(answer, selectedAnswer1))

                    if (answerIsCorrect) {
                        // Progress changes only when the learning base is idle and this tap
                        // started no audio.
                        if (!viewModel.learningBaseView.isBusy()) {
                            if (playAudio.not()) viewModel.setProgressVisible(true)
                        }
                        flashCorrect()
                        // If the adapter holds just one item, this correct pair finishes the
                        // exercise, so it is submitted as correct.
                        if (it.items.size == 1) viewModel.submitAnswers(true)
                        return AnswerResult.REMOVED
                    } else {
                        if (!viewModel.learningBaseView.isBusy()) {
                            if (playAudio.not()) viewModel.setProgressVisible(false)
                        }
                        viewModel.mistakeCount++
                        flashIncorrect()
                        // On exactly the tenth mistake, the result is submitted as failed and the
                        // adapter stops accepting taps.
                        if (viewModel.mistakeCount == 10) {
                            viewModel.submitAnswers(false)
                            clickable = false
                            notifyDataSetChanged()
                            return AnswerResult.BLOCK_ANSWER
                        }
                        return AnswerResult.UNSELECTED
                    }
                } else {
                    return AnswerResult.SELECTED
                }
            }
        }
    }

    /**
     * Builds and shows the summary, then switches the action button to CONTINUE. isCorrect is used
     * only outside the exercises activity; inside it, correctness is worked out per choice.
     */
    fun submitAnswers(isCorrect: Boolean) {
        val objectiveValues = mutableListOf<String>()
        groupedChoices.keys.forEach {
            val objectives = mutableListOf<String>()
            groupedChoices[it]?.forEach { objective ->
                objectives.add(objective.text.orEmpty())
            }
            // Each group becomes one string: [cat, Katze] gives "cat  ●  Katze".
            objectiveValues.add(objectives.joinToString("  ●  "))
        }
        val solutionValues = mutableListOf<String>()
        exercise.choices.forEach {
            // Falls back to outLangText, then to an empty string, so each choice adds exactly one
            // entry.
            solutionValues.add(it.textLabelOrText ?: it.outLangText ?: "")
        }

        selectedAnswers.let { choices ->
            if (fromExercisesActivity) {
                val answerList = mutableListOf<Answer>()
                choices.forEach { answerList.addAll(it) }
                // One summary per labelled choice; choices whose label is null or empty get none.
                exercise.choices
                    .filter { !it.textLabelOrText.isNullOrEmpty() }
                    .forEach { choice ->
                        val answers = answerList.filter { it.text == choice.textLabelOrText }
                        // The per-choice verdict sums 1 for each correct matching answer and 2 for
                        // each wrong one. It holds only when the total is 1: one correct gives 1,
                        // one wrong gives 2, none gives 0, two correct give 2. areAllAnswerCorrect
                        // reads only the first Answer of each pair, which is enough because both
                        // carry the same flag.
                        showSummary(SummaryAnswerViewModel(
                            choice.exerciseId,
                            exercise.testId,
                            answers.sumOf { (if (it.isCorrect) 1 else 2).toInt() } == 1,
                            selectedAnswers,
                            exercise.objective,
                            solutionValues.joinToString(", "),
                            ExerciseType.CONNECT_ITEMS,
                            solutions = objectiveValues,
                            areAllAnswerCorrect = choices.isEmpty() || choices.all { it.first().isCorrect }
                        ))
                    }
            } else {
                // This summary uses the caller's verdict. The named areAllAnswerCorrect counts an empty pair
                // list as correct.
                showSummary(SummaryAnswerViewModel(
                    exercise.id,
                    exercise.testId,
                    isCorrect,
                    selectedAnswers,
                    exercise.objective,
                    solutionValues.joinToString(", "),
                    ExerciseType.CONNECT_ITEMS,
                    solutions = objectiveValues,
                    areAllAnswerCorrect = choices.isEmpty() || choices.all { it.first().isCorrect }
                ))
            }
            // Runs in both branches, after every summary has been shown.
            setActionButtonState(ActionButtonState.CONTINUE, true)
        }
    }

    override fun setUpExercise() {
        // Returns without setting anything up when the binding is null.
        with(binding ?: return) {
            vHeader.bindExercise(exercise)

            // Fills groupedChoices, which selectAnswer and submitAnswers read.
            exercise.solutions.forEach { choice ->
                val group = groupedChoices[choice.order] ?: mutableListOf()
                group.add(choice.toExerciseChoiceViewModel())
                if (group.size > 1) group.sortBy { it.order }
                groupedChoices[choice.order] = group
            }

            // Highest order among the choices; not used further.
            var maxChoiceOrder = ZERO
            exercise.choices.forEach { if (it.order > maxChoiceOrder) maxChoiceOrder = it.order }

            // Sorting fixes the order of the split, but each list is shuffled afterwards, so the
            // displayed order is random.
            val choiceItems = exercise.choices
                .sortedWith(compareBy<ExerciseChoice>({ it.order }, { it.index }))
                .map { it.toExerciseChoiceViewModel() }
                .toMutableList()
            // Order 0 feeds the first list; any other order feeds the second.
            choiceItems.forEach { item ->
                val items = when (item.order) {
                    0 -> firstItems
                    else -> secondItems
                }
                items.add(item)
            }

            firstItems = firstItems.shuffled().toMutableList()
            secondItems = secondItems.shuffled().toMutableList()

            firstConnectItemsAdapter = ChoiceAdapter(
                firstItems,
                SecondConnectItemHandler(this@ConnectItemsFragment)
            )
            secondConnectItemsAdapter = ChoiceAdapter(
                secondItems,
                FirstConnectItemHandler(this@ConnectItemsFragment))

            // With no second-list items, one list is shown through ChoiceAdapter2 and the second
            // is hidden; this replaces the ChoiceAdapter built above for the first list.
            if (secondItems.isEmpty()) {
                firstConnectItemsAdapter = ChoiceAdapter2(
                    firstItems,
                    ExerciseCallback(this@ConnectItemsFragment, 0)
                )
                rvFirstChoices.layoutManager = LinearLayoutManager(context)
                rvSecondChoices.hide()
            } else if (choiceItems.any { !it.imageUri.isNullOrEmpty() || !it.imageName.isNullOrEmpty() }) {
                // If any choice has an image, the lists stack vertically as wrapping rows, with
                // the second 60 dp below the first.
                llLists.orientation = LinearLayout.VERTICAL
                rvFirstChoices.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 60.dp, 0, 0)
                rvSecondChoices.layoutParams = params

                val firstLayoutManager = FlexboxLayoutManager(context)
                firstLayoutManager.flexWrap = FlexWrap.WRAP
                firstLayoutManager.flexDirection = FlexDirection.ROW
                firstLayoutManager.alignItems = AlignItems.FLEX_START
                rvFirstChoices.layoutManager = firstLayoutManager

                val secondLayoutManager = FlexboxLayoutManager(context)
                secondLayoutManager.flexWrap = FlexWrap.WRAP
                secondLayoutManager.flexDirection = FlexDirection.ROW
                secondLayoutManager.alignItems = AlignItems.FLEX_START
                rvSecondChoices.layoutManager = secondLayoutManager
            } else {
                // Text-only pairs use two plain vertical lists, and the second adapter shows its
                // answers.
                rvFirstChoices.layoutManager = LinearLayoutManager(context)
                rvSecondChoices.layoutManager = LinearLayoutManager(context)
                secondConnectItemsAdapter.showAnswers = true
            }

            // Adapters are attached last, after the layout managers for the chosen case are set.
            configureRecycler(rvFirstChoices)
            configureRecycler(rvSecondChoices)
            rvFirstChoices.adapter = firstConnectItemsAdapter
            rvSecondChoices.adapter = secondConnectItemsAdapter
        }
    }
}
