/*
 * A Koin definition that builds an ExercisesViewModel from the scope's ExerciseApi and
 * AppDatabase, in that order, ignoring the parameters holder.
 */
package app.di

import app.exercises2.ExercisesViewModel
import app.network.api.ExerciseApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object HandlerFactory {
    val instance: (Scope, ParametersHolder) -> ExercisesViewModel = { scope, _ ->
        ExercisesViewModel(
            scope.get<ExerciseApi>(ExerciseApi::class),
            scope.get<AppDatabase>(AppDatabase::class)
        )
    }
}
