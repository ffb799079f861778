/*
 * Runs a choice exercise in two steps that must come in this order. setUpExercise shuffles the
 * exercise's choices, groups them by order into a GroupedChoiceAdapter, and picks a one-column
 * text list or a two-column image grid. showContinueButton then marks every choice correct or
 * incorrect against the solution texts and freezes clicks. It decides correctness per group and
 * hands a summary of the checked answers on. If setUpExercise has not run, showContinueButton only
 * does the base class work.
 */
package exercise.view

import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ChoiceBinding
import app.exercise.ui.ChoiceType
import app.exercise.ui.GroupedChoiceAdapter
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import java.util.UUID

class ChoiceExerciseFragment : ExerciseFragment<ChoiceBinding>(ChoiceBinding::inflate) {

  lateinit var choicesAdapter: GroupedChoiceAdapter

  override fun showContinueButton() {
    super.showContinueButton()
    // choicesAdapter is lateinit and is set only in setUpExercise, so reading it earlier would
    // throw.
    if (::choicesAdapter.isInitialized) {
      // Each solution falls back from textLabelOrText to outLangText and then to an empty string,
      // so the list keeps one entry per solution.
      val solutions = exercise.solutions.map {
        it.textLabelOrText ?: it.outLangText ?: ""
      }
      choicesAdapter.also { adapter ->
        adapter.sections.values.forEach { section ->
          section.forEach { choice ->
            if (choice.text == null) {
              // A choice without text is matched by its outLangText instead.
              if (choice.outLangText in solutions) {
                choice.isCorrect = true
              } else {
                choice.isIncorrect = true
              }
            } else if (choice.text in solutions) {
              choice.isCorrect = true
            } else {
              choice.isIncorrect = true
            }
          }
        }
        // Correct when every choice of at least one group is checked and correct
        val isCorrect = adapter.sections.values.any { it.all { choice -> choice.isCorrect && choice.isChecked } }
        // Disabling clicks and redrawing the whole list shows the new marks and keeps the answer
        // from changing after the check.
        adapter.clickEnabled = false
        adapter.notifyDataSetChanged()
        setProgressVisible(isCorrect)
        showSummary(
          SummaryAnswerViewModel(
            exercise.id,
            exercise.testId,
            isCorrect,
            mutableListOf(adapter
              .sections.values.flatten()
              .filter { it.isChecked }
              .map {
                // Only checked choices are listed, all in one inner list, so a correct choice left
                // unchecked is not part of the answers. A null text becomes an empty string.
                Answer(UUID.randomUUID(), it.text ?: "", it.isCorrect && it.isChecked)
              }.toMutableList()),
            exercise.objective,
            exercise.outLangText ?: exercise.text,
            ExerciseType.CHOICE,
            solutions = solutions
          )
        )
      }
    }
  }

  override fun setUpExercise() {
    binding?.also { binding ->
      binding.vHeader.bindExercise(exercise, ChoicesCallback(this@ChoiceExerciseFragment, 0))
      // LinkedHashMap keeps groups in first-seen order of the shuffled list, so group order also
      // varies.
      val isGrouped = LinkedHashMap<Int, MutableList<ExerciseChoiceViewModel>>()
      // Each choice joins the list for its order key. sortBy is stable, so choices with equal
      // order values keep their shuffled order within the group.
      exercise.choices.shuffled().forEach { choice ->
        val list = isGrouped[choice.order] ?: mutableListOf()
        list.add(choice.toExerciseChoiceViewModel())
        list.sortBy { it.order }
        isGrouped[choice.order] = list
      }

      // A single choice with an image name, image URI or emoji codes is enough to turn the whole
      // exercise into a two-column image grid.
      val isImage = exercise.choices.any {
        !it.imageName.isNullOrEmpty() || !it.imageUri.isNullOrEmpty() || !it.emojiCodes.isNullOrEmpty()
      }
      val type = if (isImage) ChoiceType.IMAGE else ChoiceType.TEXT
      val layoutManager = GridLayoutManager(context, if (type == ChoiceType.IMAGE) 2 else 1)
      binding.rvChoices.layoutManager = layoutManager
      choicesAdapter = GroupedChoiceAdapter(isGrouped, type, ChoicesCallback(this@ChoiceExerciseFragment, 1))
      binding.rvChoices.adapter = choicesAdapter
    }
  }

}
