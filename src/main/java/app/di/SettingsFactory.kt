package app.di

import kd.a
import app.login.LoginPresenter
import app.network.api.AuthApi
import app.network.api.UsersApi
import app.badges.UserManager
import app.badges.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object SettingsFactory {
    /**
     * The Boolean is found by type alone, so it is whichever unqualified Boolean binding the scope
     * resolves.
     */
    val instance: (Scope, ParametersHolder) -> LoginPresenter = { scope, _ ->
        LoginPresenter(
            scope.a(null, AuthApi::class, null) as AuthApi,
            scope.a(null, UsersApi::class, null) as UsersApi,
            scope.a(null, UserManager::class, null) as UserManager,
            scope.a(null, LanguageManager::class, null) as LanguageManager,
            scope.a(null, Boolean::class, null) as Boolean
        )
    }
}
