package app.di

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
            scope.get<AuthApi>(AuthApi::class) as AuthApi,
            scope.get<UsersApi>(UsersApi::class) as UsersApi,
            scope.get<UserManager>(UserManager::class) as UserManager,
            scope.get<LanguageManager>(LanguageManager::class) as LanguageManager,
            scope.get<Boolean>(Boolean::class) as Boolean
        )
    }
}
