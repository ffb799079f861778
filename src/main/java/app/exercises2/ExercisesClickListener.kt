/*
 * Handles the exercise screen's view clicks, with the kind number picking the action on
 * ExercisesActivity.
 */
package app.exercises2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.solvedor.android.ui.exercises.ExercisesActivity
import exercise.view.ExerciseFragment

class ExercisesClickListener(private val activity: ExercisesActivity, private val kind: Int) :
    View.OnClickListener {
    /**
     * The last branch also catches every kind above 3 and any negative kind.
     */
    override fun onClick(v: View) {
        val activity = activity
        when (kind) {
            0 -> activity.showQuitDialog()
            1 -> Toast.makeText(activity, "show search", Toast.LENGTH_SHORT).show()
            // Reloads the current set only when the activity has an id. With a null id the click
            // does nothing.
            2 -> activity.exercisesSetId?.let { activity.presenter.loadExerciseSet(it) }
            3 -> activity.hideAnswerPanel()
            else -> {
                activity.hideAnswerPanel()
                // The action button works as a state machine. CHECK moves to CONTINUE, CONTINUE
                // finishes the exercise, and FINISH closes the screen. Any other state does
                // nothing.
                when (activity.actionButtonState) {
                    ActionButtonState.CONTINUE -> activity.onExerciseFinished(false)
                    ActionButtonState.CHECK -> {
                        // the pager tags its fragments with "f" + position
                        val fragment: Fragment? =
                            activity.supportFragmentManager.findFragmentByTag("f" + activity.currentIndex)
                        (fragment as? ExerciseFragment<*>)?.showContinueButton()
                        // Switching to CONTINUE means the next click on this button reaches
                        // onExerciseFinished(false).
                        activity.setActionButtonState(ActionButtonState.CONTINUE, false)
                        activity.animateProgress()
                    }
                    ActionButtonState.FINISH -> {
                        if (activity.isFromFlashcards) {
                            // RESULT_OK is set only for a flashcard launch. Otherwise the activity
                            // finishes without setting a result.
                            activity.setResult(Activity.RESULT_OK)
                        }
                        activity.finish()
                    }
                    else -> {}
                }
            }
        }
    }
}
