// The Facebook SDK's crash shield (CrashShieldHandler) under the name and argument order DeprecatedEventsManager uses.
package crash

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object ErrorReporter {
    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) = CrashShieldHandler.handleThrowable(error, owner)
}
