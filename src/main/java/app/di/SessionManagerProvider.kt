/*
 * Koin provider that builds an AnalyticsTracker from the language, user and preferences managers
 * plus a Boolean taken from the scope.
 */
package app.di

import app.badges.AnalyticsTracker
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Boolean is resolved by the boxed java.lang.Boolean class and then cast to Kotlin Boolean.
 */
val SessionManagerProvider = { scope: Scope, _: ParametersHolder ->
    AnalyticsTracker(
        scope.get<LanguageManager>(LanguageManager::class),
        scope.get<UserManager>(UserManager::class),
        scope.get<PreferencesManager>(PreferencesManager::class),
        scope.get<java.lang.Boolean>(java.lang.Boolean::class) as Boolean
    )
}
