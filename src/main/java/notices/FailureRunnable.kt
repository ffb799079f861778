package notices

import android.util.Log

/**
 * Run on the premium screen's UI thread when the store reports a purchase that did not complete
 * (cancelled or failed). It holds nothing of the screen, so it only records that the purchase
 * was not made; the screen itself stays as it is. kind is the selector the caller passes; there
 * is one kind.
 */
class FailureRunnable(val kind: Int) : Runnable {
    override fun run() {
        Log.w("BillingManager", "The purchase was not completed")
    }
}
