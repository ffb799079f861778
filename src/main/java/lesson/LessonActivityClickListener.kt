/*
 * Handles clicks on lesson screen controls, and the action code given at construction picks the
 * behaviour. Codes 0 to 3 quit, show a search toast, reload the lesson through the activity's
 * presenter, or close feedback. Any other code acts as the footer check/continue button: it hides
 * feedback and then advances according to the kind of fragment shown and the activity's action
 * button state.
 */
package lesson

import android.view.View
import android.widget.Toast
import app.exercises2.ActionButtonState
import app.flashcard.summary.SummaryFragment
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import dialog.DialogLessonFragment
import exercise.view.ExerciseFragment
import reading.ui.ReadingContentFragment

class LessonActivityClickListener(val activity: LessonActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_QUIT -> activity.showQuitDialog()
            ACTION_SHOW_SEARCH -> Toast.makeText(activity, "show search", Toast.LENGTH_SHORT).show()
            ACTION_RETRY -> {
                // Retry loads the current lesson's id again through the presenter.
                val value = activity.presenter
                value.loadLesson(activity.lesson.id)
            }

            ACTION_CLOSE_FEEDBACK -> activity.hideFeedbackPanel()
            else -> {
                activity.hideFeedbackPanel()

                // Check current screen type to decide logic
                val currentFrag =
                    activity.supportFragmentManager.findFragmentByTag("f" + activity.currentIndex)

                // The fragment is looked up by tag "f" plus the current index. If no fragment has
                // that tag the result is null, and the final else branch completes the item
                // without progress.
                if (currentFrag is ExerciseFragment<*>) {
                    when (activity.actionButtonState) {
                        // On the first press an exercise is checked: continue is revealed,
                        // progress is counted once, and the button switches to CONTINUE, so the
                        // next press completes the item.
                        ActionButtonState.CHECK -> {
                            var fragment = currentFrag as ExerciseFragment<*>?
                            fragment?.showContinueButton()
                            activity.incrementProgress()
                            activity.setActionButtonState(ActionButtonState.CONTINUE, false)
                        }

                        ActionButtonState.CONTINUE -> activity.onItemCompleted(false)
                        else -> {}
                    }
                } else if (currentFrag is DialogLessonFragment<*>) {
                    when (activity.actionButtonState) {
                        ActionButtonState.CONTINUE -> {
                            var fragment = currentFrag as DialogLessonFragment<*>?
                            if (fragment?.showNextLine() == true) {
                                // answeredCount is incremented before the division; for example,
                                // going from 2 to 3 answered with a totalCount of 12 animates
                                // progress to 25 percent.
                                activity.animateProgress(((++activity.answeredCount).toDouble() / activity.totalCount * 100).toInt())
                            } else {
                                // When no further line is shown, the queued audio is cleared and
                                // the dialog counts as one more progress step before the item
                                // completes.
                                activity.audioPlayer.queue.clear()
                                activity.incrementProgress()
                                activity.onItemCompleted(false)
                            }
                        }

                        else -> {}
                    }
                } else if (currentFrag is SummaryFragment) {
                    activity.finish()
                } else if (currentFrag is ReadingContentFragment) {
                    activity.incrementProgress()
                    activity.onItemCompleted(false)
                } else {
                    // Fragments of other types complete without incrementing progress.
                    activity.onItemCompleted(false)
                }
            }
        }
    }

    companion object {
        private const val ACTION_QUIT: Int = 0
        private const val ACTION_SHOW_SEARCH: Int = 1
        private const val ACTION_RETRY: Int = 2
        private const val ACTION_CLOSE_FEEDBACK: Int = 3
    }
}
