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
    /**
     * Five dependencies are resolved by class alone. Any null or mistyped binding throws at its
     * cast before the view model is built.
     */
    val instance: (Scope, ParametersHolder) -> FlashcardDecksViewModel = { scope, _ ->
        FlashcardDecksViewModel(
            scope.get<FlashcardApi>(FlashcardApi::class) as FlashcardApi,
            scope.get<UsersApi>(UsersApi::class) as UsersApi,
            scope.get<LanguageManager>(LanguageManager::class) as LanguageManager,
            scope.get<UserManager>(UserManager::class) as UserManager,
            scope.get<AppDatabase>(AppDatabase::class) as AppDatabase
        )
    }
}
