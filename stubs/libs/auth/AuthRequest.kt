// Stand-in for the Facebook SDK's internal request code offsets, used by exercise/view/CallbackLambda.kt.
package auth

import com.facebook.CallbackManagerImpl

/** The kinds of activity the SDK starts for a result; each has its own request code. */
enum class AuthRequest {
    Login;

    /** Login's code is the one the login callbacks are registered under; later kinds follow it. */
    fun requestCode(): Int = CallbackManagerImpl.LOGIN_REQUEST_CODE + ordinal
}
