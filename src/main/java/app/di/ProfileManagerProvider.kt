package app.di

import app.badges.BadgeManager
import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.BadgesApi
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The scope must hold UsersApi, BadgesApi, UserManager, LanguageManager and AppDatabase; a wrongly
 * typed result makes its cast throw.
 */
val ProfileManagerProvider = { scope: Scope, _: ParametersHolder ->
    BadgeManager(
        scope.get<UsersApi>(UsersApi::class) as UsersApi,
        scope.get<BadgesApi>(BadgesApi::class) as BadgesApi,
        scope.get<UserManager>(UserManager::class) as UserManager,
        scope.get<LanguageManager>(LanguageManager::class) as LanguageManager,
        scope.get<AppDatabase>(AppDatabase::class) as AppDatabase
    )
}
