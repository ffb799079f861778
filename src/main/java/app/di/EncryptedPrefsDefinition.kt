/*
 * Builds a PreferencesManager backed by encrypted shared preferences, using the Android context
 * registered with Koin. The manager's preferences property is set inside apply, so it is already
 * filled in when the definition returns it.
 */
package app.di

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.badges.PreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptedPrefsDefinition : Function2<Scope, ParametersHolder, PreferencesManager> {
    override fun invoke(
        scopeDsl: Scope,
        scopeInfo: ParametersHolder,
    ): PreferencesManager {
        // This throws if Koin was started without an Android context.
        val context = scopeDsl.androidContext()
        return PreferencesManager().apply {
            // The Keystore-backed master key with the AES256_GCM scheme protects the keysets that
            // encrypt the preference file.
            val masterKey =
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            // Keys use deterministic AES256_SIV, so the same key name always maps to the same
            // stored entry. Values use AES256_GCM.
            preferences =
                EncryptedSharedPreferences.create(
                    context,
                    "eprefs_solvedor",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
        }
    }
}
