/*
 * Acts as an Rx callback whose effect is chosen by the action number given at construction: 0
 * shows the spinner and hides content and footer, while the others end loading and report the
 * outcome to the screen.
 */
package c2

import android.widget.ProgressBar
import com.solvedor.android.ui.premium.PremiumActivity
import databinding.ActivityPremiumBinding
import views.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

class PremiumStateConsumer(
    val presenter: BillingPresenter,
    val action: Int)
    : Consumer<Any>
{
    override fun accept(t: Any) {
        // The received value is never read, so one class serves as subscribe, success and error
        // callback; with no view, nothing happens.
        when (action) {
            0 -> {
                (presenter.view as PremiumActivity?)?.apply {
                    (binding as ActivityPremiumBinding).apply {
                        ViewUtils.show(layoutLoading.pbLoading as ProgressBar)
                        ViewUtils.hide(nsvContent)
                        ViewUtils.hide(flFooter)
                    }
                }
            }
            // Action 1 and any other value differ only in the flag passed to
            // subscriptionResult.
            1 -> {
                (presenter.view as PremiumActivity?)?.apply {
                    hideLoading()
                    subscriptionResult(true)
                }
            }
            else -> {
                (presenter.view as PremiumActivity?)?.apply {
                    hideLoading()
                    subscriptionResult(false)
                }
            }
        }
    }
}
