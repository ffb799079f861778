/*
 * A presenter built on BasePresenter that holds the lessons, flashcard, motivation and exercise
 * API services and the language and preferences managers as public constructor properties. It adds
 * no behaviour of its own.
 */
package app.practice

import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.network.api.ExerciseApi
import app.network.api.FlashcardApi
import app.network.api.LessonsApi
import app.network.api.MotivationsApi
import ui.base.BasePresenter

class PracticeViewModel(
    val lessonsService: LessonsApi,
    val flashcardsService: FlashcardApi,
    val motivationsService: MotivationsApi,
    val exercisesService: ExerciseApi,
    val languageManager: LanguageManager,
    val preferencesManager: PreferencesManager,
) : BasePresenter()
