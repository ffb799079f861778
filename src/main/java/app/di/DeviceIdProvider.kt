package app.di

import android.provider.Settings
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a Context from the scope; ANDROID_ID may come back null.
 */
val DeviceIdProvider: Function2<Scope, ParametersHolder, UUID>
    get() =
        { scope, _ ->
            val ctx = scope.androidContext()
            val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

            // Fall back to a random UUID when ANDROID_ID is missing, blank or the fixed value 9774d56d682e549c.
            if (androidId.isNullOrBlank() || androidId == "9774d56d682e549c") {
                // Differs on every call, so devices without a usable ID get no stable identifier.
                UUID.randomUUID()
            } else {
                // Name-based MD5 UUID over the ID's UTF-8 bytes.
                UUID.nameUUIDFromBytes(androidId.toByteArray()) // deterministic UUID
            }
        }
