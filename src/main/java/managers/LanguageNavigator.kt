package managers

import android.content.Context
import app.badges.LanguageManager
import app.exercises2.ExercisesIntents
import c2.PremiumIntents
import java.util.UUID

/**
 * Where the grammar chapter screen goes: one exercise set, or the payment screen for a premium
 * set. Also gives the translation language, to pick the tag names of the sets.
 */
class LanguageNavigator(private val languageManager: LanguageManager) {

    fun getTranslationLanguageCode(): String = languageManager.getTranslationLanguageCode()

    /** Opens the exercises screen on one exercise set. */
    fun navigateToSingleExercise(context: Context, exerciseId: UUID) {
        context.startActivity(ExercisesIntents.createIntent(context, exerciseId))
    }

    /** Opens the premium (subscription) screen. */
    fun navigateToPaymentScreen(context: Context) {
        context.startActivity(PremiumIntents.createIntent(context))
    }
}
