package ui.base

import app.exercises2.ActionButtonState
import app.viewmodel.ExerciseChoiceViewModel
import app.viewmodel.SummaryAnswerViewModel

/**
 * The screen that hosts lesson and exercise items (LessonActivity, ExercisesActivity), as the
 * items call it.
 */
interface LearningBaseView {
  fun setActionButtonState(actionButtonState: ActionButtonState, animate: Boolean)
  fun isBusy(): Boolean
  fun clearAudio()
  fun playErrorSound()
  fun addSummaryAnswer(summaryAnswerViewModel: SummaryAnswerViewModel)
  fun setAudioEnabled(enabled: Boolean)
  fun playAudio(url: String)
  fun playAudioList(audioList: List<String>)
  fun showAnswerFeedback(description: String?, isCorrect: Boolean)
  // The expected answers of a table exercise, shown in a grid of keyboardSize columns.
  fun showAnswers(keyboardSize: Int, answers: ArrayList<ExerciseChoiceViewModel>, isCorrect: Boolean)
  // Stops the audio of a reading item when it leaves the screen.
  fun stopAudio()
  // The sound at the end of a lesson or an exercise set (SummaryFragment).
  fun playSucceededSound()
}
