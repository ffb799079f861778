package app.di

import kd.a
import app.exercises.ExercisesPresenter
import app.badges.LanguageManager
import kd.Scope

object AudioPlayerFactory {
    /**
     * The presenter needs only LanguageManager; the second argument is ignored.
     */
    val instance: (Scope, hd.a_2) -> ExercisesPresenter = { scope, _ ->
        ExercisesPresenter(
            scope.a(null, LanguageManager::class, null) as LanguageManager
        )
    }
}
