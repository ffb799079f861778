// Stand-in for the Facebook SDK: the user access token a login hands back.
package com.facebook

import java.util.Date

class AccessToken @JvmOverloads constructor(
    val token: String,
    val applicationId: String,
    val userId: String,
    permissions: Collection<String?>? = null,
    declinedPermissions: Collection<String?>? = null,
    expiredPermissions: Collection<String?>? = null,
    val expires: Date? = null,
) {
    val permissions: Set<String?> = permissions?.toSet() ?: emptySet()
    val declinedPermissions: Set<String?> = declinedPermissions?.toSet() ?: emptySet()
    val expiredPermissions: Set<String?> = expiredPermissions?.toSet() ?: emptySet()

    companion object {
        /** The token of the signed-in Facebook user; a login sets it, LoginManager.logOut clears it. */
        @JvmStatic
        var currentAccessToken: AccessToken? = null
    }
}
