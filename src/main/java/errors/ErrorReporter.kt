// The Facebook SDK's crash shield (CrashShieldHandler) under the name and argument order IntegrityChecker uses.
package errors

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object ErrorReporter {
    @JvmStatic
    fun isFailing(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = CrashShieldHandler.handleThrowable(error, owner)
}
