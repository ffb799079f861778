package app.di

import kd.a
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The view model is named fully qualified; its four dependencies are resolved in constructor
 * order.
 */
val PreferencesFactory = { scope: Scope, _: ParametersHolder ->
    app.settings.language.SettingsLanguageViewModel(
        scope.a(null, PreferencesManager::class, null) as PreferencesManager,
        scope.a(null, LanguageManager::class, null) as LanguageManager,
        scope.a(null, UserManager::class, null) as UserManager,
        scope.a(null, UsersApi::class, null) as UsersApi
    )
}
