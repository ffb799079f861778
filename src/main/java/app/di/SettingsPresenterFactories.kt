package app.di

import app.badges.PreferencesManager
import app.badges.UserManager
import kd.a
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
    SettingsExercisesPresenter(scope.a(null, PreferencesManager::class, null))
}

val SettingsVocabularyFactory = { scope: Scope, _: ParametersHolder ->
    SettingsVocabularyPresenter(scope.a(null, PreferencesManager::class, null))
}

val SettingsLogOutFactory = { scope: Scope, _: ParametersHolder ->
    SettingsLogOutPresenter(scope.a(null, UserManager::class, null))
}

val SettingsSubscriptionFactory = { scope: Scope, _: ParametersHolder ->
    SettingsSubscriptionPresenter(scope.a(null, UserManager::class, null))
}
