/*
 * Builds a SoundPlayer from the Android context held by the scope and the registered
 * PreferencesManager.
 */
package app.di

import app.audio.sound.SoundPlayer
import app.badges.PreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs androidContext set on the Koin application, and parameters are never read.
 */
val PreferencesStoreProvider: Function2<Scope, ParametersHolder, SoundPlayer>
    get() =
        { scope, _ ->
            SoundPlayer(
                scope.androidContext(),
                scope.get<PreferencesManager>(PreferencesManager::class),
            )
        }
