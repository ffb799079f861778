/*
 * Routes taps on the login screen by action: to registration through the Navigation component, to
 * two web pages through ACTION_VIEW intents, or into Google sign-in through the fragment's
 * activity-result launcher.
 */
package app.login

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.solvedor.android.R
import com.solvedor.android.ui.authorization.login.LoginFragment

/**
 * Action 0 opens registration, 1 the terms, 2 the privacy policy, any other starts Google sign-in.
 */
class LoginNavigationClickListener(
    val fragment: LoginFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
                return
            }
            1 -> {
                // startActivity throws ActivityNotFoundException when no installed app handles web
                // links.
                fragment.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms"))
                )
                return
            }
            2 -> {
                fragment.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/privacy"))
                )
                return
            }
            else -> {
                // The sign-in outcome arrives at the callback registered with
                // fragment.signInLauncher, not in this listener.
                fragment.signInLauncher.launch(fragment.googleSignInClient.getSignInIntent())
                return
            }
        }
    }
}
