/*
 * Builds the intent that opens the premium screen from any given context.
 */
package c2

import android.content.Context
import android.content.Intent
import com.solvedor.android.ui.premium.PremiumActivity

object PremiumIntents {
    @JvmStatic
    fun createIntent(context: Context) = Intent(context, PremiumActivity::class.java)
}
