/*
 * A Koin definition that builds an ExercisesPresenter from the scope's LanguageManager and ignores
 * any parameters.
 */
package app.di

import app.exercises.ExercisesPresenter
import app.badges.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object AudioPlayerFactory {
    val instance: (Scope, ParametersHolder) -> ExercisesPresenter = { scope, _ ->
        ExercisesPresenter(
            scope.get<LanguageManager>(LanguageManager::class)
        )
    }
}
