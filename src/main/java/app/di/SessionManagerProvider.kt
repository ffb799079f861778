package app.di

import kd.a
import app.badges.AnalyticsTracker
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The fourth argument is a plain Boolean, looked up by the java.lang.Boolean class key.
 */
val SessionManagerProvider = { scope: Scope, _: ParametersHolder ->
    AnalyticsTracker(
        scope.a(null, LanguageManager::class, null) as LanguageManager,
        scope.a(null, UserManager::class, null) as UserManager,
        scope.a(null, PreferencesManager::class, null) as PreferencesManager,
        scope.a(null, java.lang.Boolean::class, null) as Boolean
    )
}
