/*
 * Builds the Intent that opens ExercisesActivity with its launch options as extras.
 */
package app.exercises2

import android.content.Context
import android.content.Intent
import com.solvedor.android.ui.exercises.ExercisesActivity
import java.util.UUID
import app.viewmodel.ExerciseProgress

object ExercisesIntents {
    fun createIntent(
        context: Context,
        exerciseSetId: UUID? = null,
        viewModel: ExerciseProgress? = null,
        isFromFlashcards: Boolean = false,
        isFromOnboarding: Boolean = false
    ): Intent = Intent(context, ExercisesActivity::class.java).apply {
        // A null set id or progress object adds no extra at all. The two flags are always written,
        // false by default.
        exerciseSetId?.let { putExtra("extra-exercises-set-id", it) }
        viewModel?.let {
            putExtra("extra-flashcards-session-view-model", it)
        }
        putExtra("extra-is-from-flashcards", isFromFlashcards)
        putExtra("extra-is-from-onboarding", isFromOnboarding)
    }
}
