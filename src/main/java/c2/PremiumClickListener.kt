/*
 * Routes a premium-screen click by the action number fixed at construction: 0 closes the screen, 1
 * and 2 open the terms and privacy pages, and any unlisted number reconnects billing.
 */
package c2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.solvedor.android.ui.premium.PremiumActivity

class PremiumClickListener(
    val activity: PremiumActivity,
    val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/terms")))
            2 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/privacy")))
            // Actions 3 and 4 only show a short toast, not the presenter's restore or redeem flow.
            3 -> Toast.makeText(activity, "restore purchases", Toast.LENGTH_SHORT).show()
            4 -> Toast.makeText(activity, "redeem voucher code", Toast.LENGTH_SHORT).show()
            else -> activity.presenter.connect(activity)
        }
    }

}
