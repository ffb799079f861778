/*
 * A Koin definition that creates a LoginPresenter from two APIs, two managers and a Boolean. The
 * Boolean is looked up by its class alone, so the scope's registered Boolean is the value passed.
 */
package app.di

import app.login.LoginPresenter
import app.network.api.AuthApi
import app.network.api.UsersApi
import app.badges.UserManager
import app.badges.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object SettingsFactory {
    val instance: (Scope, ParametersHolder) -> LoginPresenter = { scope, _ ->
        LoginPresenter(
            scope.get<AuthApi>(AuthApi::class),
            scope.get<UsersApi>(UsersApi::class),
            scope.get<UserManager>(UserManager::class),
            scope.get<LanguageManager>(LanguageManager::class),
            scope.get<Boolean>(Boolean::class)
        )
    }
}
