package app.di

import kd.a
import app.badges.BadgeManager
import app.badges.UserManager
import app.flashcard3.AddFlashcardDeckViewModel
import app.network.api.UploadApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs UploadApi as well as UsersApi; each of the five lookups must return its cast type.
 */
val HomeViewModelFactory = { scope: Scope, _: ParametersHolder ->
    AddFlashcardDeckViewModel(
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, UploadApi::class, null) as UploadApi,
        scope.a(null, UserManager::class, null) as UserManager,
        scope.a(null, AppDatabase::class, null) as AppDatabase,
        scope.a(null, BadgeManager::class, null) as BadgeManager
    )
}
