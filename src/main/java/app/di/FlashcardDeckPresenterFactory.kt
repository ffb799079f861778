package app.di

import app.badges.ContextHolder
import app.badges.UserManager
import app.flashcard2.FlashcardDeckPresenter
import app.network.api.FlashcardApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The deck screen's presenter, with its five dependencies resolved by class in constructor order.
 */
val FlashcardDeckPresenterFactory = { scope: Scope, _: ParametersHolder ->
    FlashcardDeckPresenter(
        scope.get<FlashcardApi>(FlashcardApi::class),
        scope.get<UsersApi>(UsersApi::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<AppDatabase>(AppDatabase::class),
        scope.get<ContextHolder>(ContextHolder::class),
    )
}
