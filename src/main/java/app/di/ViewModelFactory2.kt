/*
 * Builds a PracticeViewModel from the lessons, flashcard, motivations and exercise APIs plus the
 * language and preferences managers, each resolved from the container in argument order.
 */
package app.di

import app.network.api.ExerciseApi
import app.network.api.FlashcardApi
import app.network.api.LessonsApi
import app.network.api.MotivationsApi
import manager.LanguageManager
import manager.PreferencesManager
import org.koin.core.definition.Definition
import app.practice.PracticeViewModel

val ViewModelFactory2: Definition<PracticeViewModel> = {
    PracticeViewModel(get<LessonsApi>(), get<FlashcardApi>(), get<MotivationsApi>(), get<ExerciseApi>(), get<LanguageManager>(), get<PreferencesManager>())
}
