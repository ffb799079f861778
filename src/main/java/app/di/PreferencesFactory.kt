/*
 * Koin factory that builds the language settings view model from the preferences, language and
 * user managers plus UsersApi. Each comes from the scope, and the parameters are ignored.
 */
package app.di

import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferencesFactory = { scope: Scope, _: ParametersHolder ->
    app.settings.language.SettingsLanguageViewModel(
        scope.get<PreferencesManager>(PreferencesManager::class),
        scope.get<LanguageManager>(LanguageManager::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<UsersApi>(UsersApi::class)
    )
}
