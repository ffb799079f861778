package app.di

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
            scope.get<ExerciseApi>(ExerciseApi::class) as ExerciseApi,
            scope.get<UsersApi>(UsersApi::class) as UsersApi,
            scope.get<UserManager>(UserManager::class) as UserManager,
            scope.get<AssetManager>(AssetManager::class) as AssetManager,
            scope.get<LanguageManager>(LanguageManager::class) as LanguageManager,
            scope.get<AppDatabase>(AppDatabase::class) as AppDatabase
        )
    }
}
