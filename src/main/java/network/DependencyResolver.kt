/*
 * Supplies Koin lookups as Function0 values that lazy delegates can call. HeaderInterceptor builds
 * three of them, with indexes 0, 1 and 2, which fetch the device UUID, UserManager and
 * LanguageManager on first use; the caller then casts each result.
 */
package network

import app.network.api.DeviceTokensApi
import badges.LanguageManager
import badges.PreferencesManager
import badges.UserManager
import java.util.UUID
import org.koin.core.component.KoinComponent

// Looks up the dependency selected by index from the owner's container.
class DependencyResolver(val owner: KoinComponent, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Indexes 5, 6 and 7 resolve the same types as 1, 2 and 0. Any index outside 0 to 7,
        // negative ones included, resolves PreferencesManager.
        return when(index) {
            0 -> owner.getKoin().get<Any>(UUID::class)
            1 -> owner.getKoin().get<Any>(UserManager::class)
            2 -> owner.getKoin().get<Any>(LanguageManager::class)
            3 -> owner.getKoin().get<Any>(PreferencesManager::class)
            4 -> owner.getKoin().get<Any>(DeviceTokensApi::class)
            5 -> owner.getKoin().get<Any>(UserManager::class)
            6 -> owner.getKoin().get<Any>(LanguageManager::class)
            7 -> owner.getKoin().get<Any>(UUID::class)
            else -> owner.getKoin().get<Any>(PreferencesManager::class)
        }
    }
}
