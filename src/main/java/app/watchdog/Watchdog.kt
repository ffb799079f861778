// The Facebook SDK's crash shield (CrashShieldHandler) under the name and argument order ReflectionHelper uses.
package app.watchdog

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object Watchdog {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun report(owner: Any, error: Throwable) = CrashShieldHandler.handleThrowable(error, owner)
}
