/*
 * Forwards a tap in the second column to ConnectItemsFragment.selectAnswer with the second adapter
 * and the second item list.
 */
package exercise.view

import app.exercise.ui.AnswerResult
import app.viewmodel.ExerciseChoiceViewModel

class SecondConnectItemHandler(
  val fragment: ConnectItemsFragment,
) :
    Function1<ExerciseChoiceViewModel, AnswerResult> {
  public override operator fun invoke(choice: ExerciseChoiceViewModel): AnswerResult =
      ConnectItemsFragment.selectAnswer(fragment, choice, fragment.secondConnectItemsAdapter, fragment.secondItems)
}
