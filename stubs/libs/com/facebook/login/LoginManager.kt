// Stand-in for the Facebook SDK. There is no Facebook login service here: a login ends as cancelled,
// unless a test has set the token it grants by setResultForTest. Results arrive on the main thread,
// through the CallbackManager the login's callback was registered with.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        callbackManager.registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE) { resultCode, data ->
            onActivityResult(resultCode, data, callback)
        }
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        (callbackManager as? CallbackManagerImpl)?.unregisterCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE)
    }

    /** Starts a login for these read permissions; its result goes to callbackManager. */
    fun logIn(fragment: Fragment?, permissions: Collection<String>, callbackManager: CallbackManager?) {
        // The fragment argument is ignored and no login screen opens, where the SDK starts its
        // login activity from that fragment.
        val granted = grantedToken
        Handler(Looper.getMainLooper()).post {
            val data = granted?.let {
                Intent().putExtra(EXTRA_TOKEN, it.token).putExtra(EXTRA_USER_ID, it.userId)
                    .putExtra(EXTRA_APPLICATION_ID, it.applicationId)
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
            }
            callbackManager?.onActivityResult(
                CallbackManagerImpl.LOGIN_REQUEST_CODE,
                if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                data
            )
        }
    }

    /**
     * Only the access token is cleared here, while the SDK's logOut also clears the current
     * profile and authentication token.
     */
    fun logOut() {
        AccessToken.currentAccessToken = null
    }

    private fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>?): Boolean {
        val token = data?.getStringExtra(EXTRA_TOKEN)
        when {
            resultCode == Activity.RESULT_CANCELED -> callback?.onCancel()
            resultCode != Activity.RESULT_OK || token == null ->
                callback?.onError(FacebookException("Unexpected call to LoginManager.onActivityResult"))
            else -> {
                val permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS).orEmpty()
                // The token gets exactly the requested permissions, with none declined and no
                // expiry, whatever the test token held; the SDK takes these from the login's
                // answer.
                val accessToken = AccessToken(
                    token,
                    data.getStringExtra(EXTRA_APPLICATION_ID).orEmpty(),
                    data.getStringExtra(EXTRA_USER_ID).orEmpty(),
                    permissions
                )
                AccessToken.currentAccessToken = accessToken
                callback?.onSuccess(LoginResult(accessToken, permissions.toSet(), emptySet()))
            }
        }
        return true
    }

    companion object {
        private const val EXTRA_TOKEN = "com.facebook.LoginFragment:Token"
        private const val EXTRA_USER_ID = "com.facebook.LoginFragment:UserId"
        private const val EXTRA_APPLICATION_ID = "com.facebook.LoginFragment:ApplicationId"
        private const val EXTRA_PERMISSIONS = "com.facebook.LoginFragment:Permissions"

        private val loginManager by lazy { LoginManager() }
        private var grantedToken: AccessToken? = null

        @JvmStatic
        fun getInstance(): LoginManager = loginManager

        /** The token the next logins grant (null: they are cancelled). */
        @JvmStatic
        @VisibleForTesting
        fun setResultForTest(token: AccessToken?) {
            grantedToken = token
        }
    }
}
