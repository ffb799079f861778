// The Facebook SDK's application id (FacebookSdk.getApplicationId) under the name DeprecatedEventsManager reads the app settings with.
package sdk

import com.facebook.FacebookSdk

object AppContextProvider {
    @JvmStatic
    fun context(): String = FacebookSdk.getApplicationId()
}
