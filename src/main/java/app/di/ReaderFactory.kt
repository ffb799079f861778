package app.di

import kd.a
import android.content.res.AssetManager
import app.network.api.ExerciseApi
import app.network.api.UsersApi
import app.badges.UserManager
import app.badges.LanguageManager
import app.wiki.WikiViewModel
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object ReaderFactory {
    /**
     * All six dependencies are resolved by class without a qualifier, in the order the constructor
     * takes them. The second argument is ignored.
     */
    val instance: (Scope, ParametersHolder) -> WikiViewModel = { scope, _ ->
        WikiViewModel(
            scope.a(null, ExerciseApi::class, null) as ExerciseApi,
            scope.a(null, UsersApi::class, null) as UsersApi,
            scope.a(null, UserManager::class, null) as UserManager,
            scope.a(null, AssetManager::class, null) as AssetManager,
            scope.a(null, LanguageManager::class, null) as LanguageManager,
            scope.a(null, AppDatabase::class, null) as AppDatabase
        )
    }
}
