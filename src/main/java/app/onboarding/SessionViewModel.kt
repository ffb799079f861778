package app.onboarding

import app.network.api.ExerciseApi
import app.network.api.FlashcardApi
import app.network.api.LessonsApi
import app.network.api.MotivationsApi
import ui.base.BasePresenter
import manager.LanguageManager
import manager.PreferencesManager

/**
 * Holds the services and managers; PresenterResponseHandler casts its view to OnboardingFragment.
 */
class SessionViewModel(
    val lessonsService: LessonsApi,
    val flashcardsService: FlashcardApi,
    val motivationsService: MotivationsApi,
    val exercisesService: ExerciseApi,
    val languageManager: LanguageManager,
    val preferencesManager: PreferencesManager
) : BasePresenter() {
    /**
     * The lesson id the level survey picked as the starting point, or empty when that level had
     * none.
     */
    var sectionId: String = ""
}
