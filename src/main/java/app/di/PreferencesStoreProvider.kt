package app.di

import kd.a
import app.audio.sound.SoundPlayer
import app.badges.PreferencesManager
import hd.a_2
import kd.e
import p8.b_2

/**
 * Despite the name, this builds a SoundPlayer from Context and PreferencesManager.
 */
val PreferencesStoreProvider: Function2<e, a_2, SoundPlayer>
    get() =
        { scope, _ ->
            SoundPlayer(
                b_2.a(scope),
                scope.a<PreferencesManager>(null, PreferencesManager::class, null),
            )
        }
