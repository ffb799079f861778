package network

import app.network.api.DeviceTokensApi
import badges.LanguageManager
import badges.PreferencesManager
import badges.UserManager
import java.util.UUID

// Looks up the dependency selected by index from the owner's container.
class DependencyResolver(val owner: ad.a_2, val index: Int) : Function0<Any?> {
    /**
     * Each index resolves one type from the owner's container. Indexes 0 and 7, 1 and 5, and 2 and
     * 6 resolve the same types, and any other index resolves PreferencesManager.
     */
    override fun invoke(): Any? {
        return when(index) {
            0 -> owner.getKoin().a.d.a(null, UUID::class, null)
            1 -> owner.getKoin().a.d.a(null, UserManager::class, null)
            2 -> owner.getKoin().a.d.a(null, LanguageManager::class, null)
            3 -> owner.getKoin().a.d.a(null, PreferencesManager::class, null)
            4 -> owner.getKoin().a.d.a(null, DeviceTokensApi::class, null)
            5 -> owner.getKoin().a.d.a(null, UserManager::class, null)
            6 -> owner.getKoin().a.d.a(null, LanguageManager::class, null)
            7 -> owner.getKoin().a.d.a(null, UUID::class, null)
            else -> owner.getKoin().a.d.a(null, PreferencesManager::class, null)
        }
    }
}
