package app.di

import app.badges.PreferencesManager
import app.badges.UserManager
import kd.a
import settingsexercises.SettingsExercisesPresenter
import settingslogout.SettingsLogOutPresenter
import settingssubscription.SettingsSubscriptionPresenter
import settingsvocabulary.SettingsVocabularyPresenter

/**
 * The settings screens' presenters; each needs one manager from the scope.
 */
val SettingsExercisesFactory = { scope: kd.e, _: hd.a_2 ->
    SettingsExercisesPresenter(scope.a(null, PreferencesManager::class, null))
}

val SettingsVocabularyFactory = { scope: kd.e, _: hd.a_2 ->
    SettingsVocabularyPresenter(scope.a(null, PreferencesManager::class, null))
}

val SettingsLogOutFactory = { scope: kd.e, _: hd.a_2 ->
    SettingsLogOutPresenter(scope.a(null, UserManager::class, null))
}

val SettingsSubscriptionFactory = { scope: kd.e, _: hd.a_2 ->
    SettingsSubscriptionPresenter(scope.a(null, UserManager::class, null))
}
