/*
 * Keeps the user's session, device identity and subscription state. Login, registration and logout
 * read and write PreferencesManager keys, while premium and subscription state live in memory.
 * getUserId must be called only after hasUserId returns true, as AnalyticsTracker does.
 */
package app.badges

import android.os.Build
import com.solvedor.android.data.model.SubscriptionStatus
import com.solvedor.android.network.response.LoginResponse
import com.solvedor.android.network.response.RegisterResponse
import com.solvedor.android.network.response.SubscriptionsResponse
import com.facebook.login.LoginManager
import hc.hash
import java.util.Date
import java.util.UUID
import org.koin.core.component.KoinComponent

class UserManager(val preferences: PreferencesManager) : KoinComponent {
    var premium = false
    var expiryDate: Date? = null
    var sessionSynced = false

    /**
     * Uses a stored non-empty UUID when present. Otherwise it makes a random one and saves it, so
     * the id stays the same across launches. SYNCHRONIZED runs the initializer at most once. A
     * malformed stored value makes UUID.fromString throw.
     */
    private val deviceUuid: Lazy<UUID> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        preferences.getString("key-device-uuid", "")?.takeIf { it.isNotEmpty() }?.let { UUID.fromString(it) }
            ?: UUID.randomUUID().also { preferences.putString2("key-device-uuid", it.toString()) }
    }
    var subscriptionStatus = SubscriptionStatus.EXPIRED

    /**
     * Clears the stored session keys and resets the in-memory subscription state. The Facebook SDK
     * logout runs only for FACEBOOK logins.
     */
    fun logout() {
        if (preferences.getString("key-login-type", "") == "FACEBOOK") {
            LoginManager.getInstance().logOut()
        }
        preferences.remove2("key-id")
        preferences.remove2("key-access-token")
        preferences.remove2("key-refresh-token")
        preferences.remove2("key-login-type")
        preferences.remove2("key-email")
        preferences.remove2("key-email-confirmed")
        sessionSynced = true
        premium = false
        expiryDate = null
        subscriptionStatus = SubscriptionStatus.EXPIRED
    }

    fun getDeviceUuid(): UUID {
        return deviceUuid.value
    }

    fun getHashedDeviceId(): String {
        // The UUID gets a fixed suffix before hc.hash is applied.
        return "${deviceUuid.value}HASH_SALT_PLACEHOLDER".hash()
    }

    fun getStoredId() = preferences.getString("key-id", "")

    /**
     * An empty or missing id makes UUID.fromString throw, so check hasUserId first.
     */
    fun getUserId(): UUID {
        return UUID.fromString(preferences.getString("key-id", ""))
    }

    fun hasUserId(): Boolean {
        return !preferences.getString("key-id", "").isNullOrEmpty()
    }

    fun saveLogin(response: LoginResponse) {
        preferences.putString2("key-id", response.sub.toString())
        preferences.putString2("key-access-token", response.accessToken)
        preferences.putString2("key-refresh-token", response.refreshToken)
        preferences.putString2("key-sub", response.sub.toString())
        preferences.putString2("key-login-type", response.loginType.name)
        preferences.putString2("key-email", response.email)
        preferences.putBoolean2("key-email-confirmed", response.isEmailConfirmed)
        sessionSynced = true
    }

    fun saveRegistration(response: RegisterResponse) {
        preferences.putString2("key-access-token", response.accessToken)
        preferences.putString2("key-refresh-token", response.refreshToken)
        preferences.putString2("key-id", response.id.toString())
        preferences.putString2("key-login-type", response.loginType.name)
        preferences.putString2("key-email", response.email)
        preferences.putBoolean2("key-email-confirmed", false)
        sessionSynced = true
    }

    /**
     * Premium needs a future expiry and ACTIVE status. Example: ACTIVE but expired yesterday gives
     * premium false and status EXPIRED. A null expiresAt keeps the old expiryDate, leaves premium
     * false and passes the response status through.
     */
    fun updateSubscription(response: SubscriptionsResponse) {
        val status = response.status
        premium = response.expiresAt?.after(Date()) == true && status == SubscriptionStatus.ACTIVE
        response.expiresAt?.let { expiryDate = it }
        subscriptionStatus = response.expiresAt?.takeIf { !it.after(Date()) }?.let { SubscriptionStatus.EXPIRED } ?: status
    }
    companion object {
        fun deviceModel(): String {
            val builder = StringBuilder()
            builder.append(Build.MANUFACTURER)
            builder.append(" ")
            builder.append(Build.MODEL)
            return builder.toString()
        }

        /**
         * Example: manufacturer "Acme" and model "X1" give "Acme X1" plus a fixed suffix, which is
         * passed to hc.hash.
         */
        fun deviceHashSalt(): String {
            val model = deviceModel()
            val sb = StringBuilder()
            sb.append(model)
            sb.append("HASH_SALT_PLACEHOLDER")
            return sb.toString().hash()
        }
    }
}
