package app.di

import kd.a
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
        scope.a(null, UsersApi::class, null) as UsersApi,
        scope.a(null, BadgesApi::class, null) as BadgesApi,
        scope.a(null, UserManager::class, null) as UserManager,
        scope.a(null, LanguageManager::class, null) as LanguageManager,
        scope.a(null, AppDatabase::class, null) as AppDatabase
    )
}
