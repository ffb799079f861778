package ui.base

import app.exercises2.ActionButtonState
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
}
