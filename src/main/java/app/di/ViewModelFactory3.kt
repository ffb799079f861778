/*
 * A Koin definition that builds a FlashcardDecksViewModel, resolving FlashcardApi, UsersApi,
 * LanguageManager, UserManager and AppDatabase from the scope by class and passing them in that
 * order; the parameters holder is ignored.
 */
package app.di

import app.vocabulary.FlashcardDecksViewModel
import app.network.api.FlashcardApi
import app.network.api.UsersApi
import app.badges.LanguageManager
import app.badges.UserManager
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object ViewModelFactory3 {
    val instance: (Scope, ParametersHolder) -> FlashcardDecksViewModel = { scope, _ ->
        FlashcardDecksViewModel(
            scope.get<FlashcardApi>(FlashcardApi::class),
            scope.get<UsersApi>(UsersApi::class),
            scope.get<LanguageManager>(LanguageManager::class),
            scope.get<UserManager>(UserManager::class),
            scope.get<AppDatabase>(AppDatabase::class)
        )
    }
}
