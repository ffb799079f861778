/*
 * Koin factory for AddFlashcardDeckViewModel that draws five dependencies from the scope: the
 * users and upload APIs, the user manager, the database and the badge manager.
 */
package app.di

import app.badges.BadgeManager
import app.badges.UserManager
import app.flashcard3.AddFlashcardDeckViewModel
import app.network.api.UploadApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's get throws if any of these types has no definition. The arguments are positional, so
 * change their order only together with the constructor.
 */
val HomeViewModelFactory = { scope: Scope, _: ParametersHolder ->
    AddFlashcardDeckViewModel(
        scope.get<UsersApi>(UsersApi::class),
        scope.get<UploadApi>(UploadApi::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<AppDatabase>(AppDatabase::class),
        scope.get<BadgeManager>(BadgeManager::class)
    )
}
