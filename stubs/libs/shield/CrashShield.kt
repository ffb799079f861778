// Stand-in for the Facebook SDK's internal crash shield, used by androidx/core/view/inputmethod/a_2.kt (the same shield as crash.ErrorReporter).
package shield

import crash.ErrorReporter

object CrashShield {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = ErrorReporter.isObjectCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) = ErrorReporter.handleThrowable(owner, error)
}
