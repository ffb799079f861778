package app.di

import kd.a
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
    /**
     * Each dependency is looked up by class with no qualifier, and the second lambda argument is
     * ignored. The cast throws if the scope returns null or another type.
     */
    val instance: (Scope, ParametersHolder) -> LessonsPresenter = { scope, _ ->
        LessonsPresenter(
            scope.a(null, LessonsApi::class, null) as LessonsApi,
            scope.a(null, UsersApi::class, null) as UsersApi,
            scope.a(null, AppDatabase::class, null) as AppDatabase,
            scope.a(null, LanguageManager::class, null) as LanguageManager,
            scope.a(null, UserManager::class, null) as UserManager,
            scope.a(null, PreferencesManager::class, null) as PreferencesManager
        )
    }
}
