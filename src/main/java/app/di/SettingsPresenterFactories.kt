/*
 * Four Koin definition lambdas, each building a new settings presenter from the one manager it
 * resolves by class; the ParametersHolder argument is ignored. ScreenModule registers all four
 * with factory.
 */
package app.di

import app.badges.PreferencesManager
import app.badges.UserManager
import settingsexercises.SettingsExercisesPresenter
import settingslogout.SettingsLogOutPresenter
import settingssubscription.SettingsSubscriptionPresenter
import settingsvocabulary.SettingsVocabularyPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The settings screens' presenters; each needs one manager from the scope.
 */
val SettingsExercisesFactory = { scope: Scope, _: ParametersHolder ->
    SettingsExercisesPresenter(scope.get<PreferencesManager>(PreferencesManager::class))
}

/**
 * Resolves the same PreferencesManager type as the exercises factory above.
 */
val SettingsVocabularyFactory = { scope: Scope, _: ParametersHolder ->
    SettingsVocabularyPresenter(scope.get<PreferencesManager>(PreferencesManager::class))
}

/**
 * The log-out presenter works only through UserManager.
 */
val SettingsLogOutFactory = { scope: Scope, _: ParametersHolder ->
    SettingsLogOutPresenter(scope.get<UserManager>(UserManager::class))
}

/**
 * Resolves UserManager, as the log-out factory does.
 */
val SettingsSubscriptionFactory = { scope: Scope, _: ParametersHolder ->
    SettingsSubscriptionPresenter(scope.get<UserManager>(UserManager::class))
}
