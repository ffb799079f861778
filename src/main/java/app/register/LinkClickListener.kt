/*
 * Opens one of two external web pages with an ACTION_VIEW intent started from the register
 * fragment. Index 0 opens the terms page, and any other index opens the privacy page.
 */
package app.register

import android.content.Intent
import android.net.Uri
import android.view.View
import com.solvedor.android.ui.authorization.register.RegisterFragment

@Suppress("ClassName")
class LinkClickListener(val fragment: RegisterFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://www.languageapp.example/terms"))
                fragment.startActivity(intent)
            }

            else -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://www.languageapp.example/privacy"))
                fragment.startActivity(intent)
            }
        }
    }
}
