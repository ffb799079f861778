// Stand-in for the Facebook SDK's internal crash shield, used by app/analytics/DeprecatedEventsManager.kt.
package crash

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Switches off the code that has thrown: once a throwable is handled for an owner (an object or a
 * class), that owner counts as crashing for the rest of the process and its guarded code does nothing.
 */
object ErrorReporter {
    private const val TAG = "CrashShield"
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = owner in crashing

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) {
        crashing.add(owner)
        Log.w(TAG, "Disabled after an error: $owner", error)
    }
}
