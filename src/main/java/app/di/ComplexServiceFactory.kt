/*
 * A Koin definition that creates a LessonsPresenter, resolving two APIs, the database and three
 * managers from the scope in constructor order. The passed parameters are ignored, and creation
 * fails if any of the six is not registered.
 */
package app.di

import app.lessons.LessonsPresenter
import app.network.api.LessonsApi
import app.network.api.UsersApi
import app.badges.LanguageManager
import app.badges.UserManager
import app.badges.PreferencesManager
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object ComplexServiceFactory {
    val instance: (Scope, ParametersHolder) -> LessonsPresenter = { scope, _ ->
        LessonsPresenter(
            scope.get<LessonsApi>(LessonsApi::class),
            scope.get<UsersApi>(UsersApi::class),
            scope.get<AppDatabase>(AppDatabase::class),
            scope.get<LanguageManager>(LanguageManager::class),
            scope.get<UserManager>(UserManager::class),
            scope.get<PreferencesManager>(PreferencesManager::class)
        )
    }
}
