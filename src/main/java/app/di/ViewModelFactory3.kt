package app.di

import kd.a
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
            scope.a(null, FlashcardApi::class, null) as FlashcardApi,
            scope.a(null, UsersApi::class, null) as UsersApi,
            scope.a(null, LanguageManager::class, null) as LanguageManager,
            scope.a(null, UserManager::class, null) as UserManager,
            scope.a(null, AppDatabase::class, null) as AppDatabase
        )
    }
}
