// Stand-in for the Facebook SDK's internal login screen and its login client, used by exercise/view/CallbackLambda.kt.
package account

import android.content.Intent
import com.facebook.CallbackManager

/** A screen that runs a login and is handed the login activity's result. */
interface AuthHost {
    val authController: AuthController
}

/** Passes an activity result on to the callbacks registered for its request code. */
class AuthController(private val callbackManager: CallbackManager) {
    /** True when a callback took the result. */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)
}
