package managers

import android.content.Context
import app.badges.LanguageManager
import app.exercises2.ExercisesIntents
import c2.PremiumIntents
import com.solvedor.android.ui.wiki.details.WikiDetailsActivity
import java.util.UUID

/**
 * Where the grammar chapter screen goes: one exercise set, or the payment screen for a premium
 * set. Also gives the translation language, to pick the tag names of the sets.
 */
class LanguageNavigator(private val languageManager: LanguageManager) {

    fun getTranslationLanguageCode(): String = languageManager.getTranslationLanguageCode()

    /**
     * Opens the exercises screen on one exercise set; from a grammar chapter through its launcher,
     * so the finished set comes back to it (result 2176).
     */
    fun navigateToSingleExercise(context: Context, exerciseId: UUID) {
        val intent = ExercisesIntents.createIntent(context, exerciseId)
        if (context is WikiDetailsActivity) {
            context.activityLauncher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /** Opens the premium (subscription) screen. */
    fun navigateToPaymentScreen(context: Context) {
        context.startActivity(PremiumIntents.createIntent(context))
    }
}
