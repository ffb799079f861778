/*
 * A Koin definition that builds a WikiViewModel from six scope dependencies: two APIs, two
 * managers, the Android AssetManager and the database. Each is looked up by class, so a missing
 * registration makes creation fail.
 */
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
    val instance: (Scope, ParametersHolder) -> WikiViewModel = { scope, _ ->
        WikiViewModel(
            scope.get<ExerciseApi>(ExerciseApi::class),
            scope.get<UsersApi>(UsersApi::class),
            scope.get<UserManager>(UserManager::class),
            scope.get<AssetManager>(AssetManager::class),
            scope.get<LanguageManager>(LanguageManager::class),
            scope.get<AppDatabase>(AppDatabase::class)
        )
    }
}
