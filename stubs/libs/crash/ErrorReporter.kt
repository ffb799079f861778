// Stand-in for the Facebook SDK's internal crash shield, used by app/analytics/DeprecatedEventsManager.kt and,
// under the names in errors/, app/watchdog/ and shield/, by the other copies of the SDK's code.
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

    /** Switches [owner] off as if its guarded code had thrown. */
    @JvmStatic
    fun reportError(owner: Any?) {
        if (owner != null) handleThrowable(owner, IllegalStateException("Error reported for $owner"))
    }

    // The same two calls under the names the other copies use.
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = isObjectCrashing(owner)

    @JvmStatic
    fun isFailing(owner: Any): Boolean = isObjectCrashing(owner)

    @JvmStatic
    fun isCrashing(owner: Any): Boolean = isObjectCrashing(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = handleThrowable(owner, error)

    @JvmStatic
    fun report(owner: Any, error: Throwable) = handleThrowable(owner, error)
}
