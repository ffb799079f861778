// Stand-in for Firebase Messaging's internal wake-lock holder, used by androidx/core/view/inputmethod/a_2.kt.
package messaging

import android.content.Intent
import android.os.PowerManager

/** Keeps the device awake while a wakeful intent is handled; completing the intent lets it sleep again. */
object WakefulIntents {
    private const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    private var wakeLock: PowerManager.WakeLock? = null

    /** Ends the hold taken for [intent], if one was taken. */
    @JvmStatic
    fun completeWakefulIntent(intent: Intent) {
        synchronized(this) {
            if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
                intent.removeExtra(EXTRA_WAKEFUL_INTENT)
                wakeLock?.let { if (it.isHeld) it.release() }
            }
        }
    }
}
