/*
 * Forwards a tap in the first column to ConnectItemsFragment.selectAnswer with the first adapter,
 * cast to ChoiceAdapter, and the first item list.
 */
package exercise.view

import app.exercise.ui.AnswerResult
import app.exercise.ui.ChoiceAdapter
import app.viewmodel.ExerciseChoiceViewModel

class FirstConnectItemHandler(
  val fragment: ConnectItemsFragment,
) :
    Function1<ExerciseChoiceViewModel, AnswerResult> {
  public override operator fun invoke(choice: ExerciseChoiceViewModel): AnswerResult =
      ConnectItemsFragment.selectAnswer(fragment, choice, fragment.firstConnectItemsAdapter as ChoiceAdapter, fragment.firstItems)
}
