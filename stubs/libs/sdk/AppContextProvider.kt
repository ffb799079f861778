// Stand-in for the Facebook SDK's internal application id lookup, used by app/analytics/DeprecatedEventsManager.kt.
package sdk

import com.facebook.AccessToken

object AppContextProvider {
    /** The Facebook application id the SDK works under: the one the current sign-in was granted for (null before a sign-in). */
    @JvmStatic
    fun context(): String? = AccessToken.currentAccessToken?.applicationId
}
