/*
 * Sends login-screen link clicks either to an ACTION_VIEW intent for a fixed web page or to the
 * fragment's sign-in launcher. The fragment's onSignedIn then handles the launcher's result.
 */
package app.onboarding2

import android.content.Intent
import android.net.Uri
import android.view.View

// Mode 0 opens the terms, mode 1 the privacy policy, any other mode starts Google sign-in.
class LinkClickListener(
    private val fragment: LoginFragment2,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/terms")))
            1 -> fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/privacy")))
            else -> {
                val launcher = fragment.signInLauncher
                val client = fragment.googleSignInClient
                // googleSignInClient is a lateinit property set in the fragment's onCreate.
                launcher.launch(client.signInIntent)
            }
        }
    }
}
