package app.di

import kd.a
import app.exercises.ExercisesPresenter
import app.badges.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object AudioPlayerFactory {
    /**
     * The presenter needs only LanguageManager; the second argument is ignored.
     */
    val instance: (Scope, ParametersHolder) -> ExercisesPresenter = { scope, _ ->
        ExercisesPresenter(
            scope.a(null, LanguageManager::class, null) as LanguageManager
        )
    }
}
