// Stand-in for the Facebook SDK's internal crash shield, used by app/reflect/ReflectionHelper.kt (the same shield as crash.ErrorReporter).
package app.watchdog

object Watchdog {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = crash.ErrorReporter.isObjectCrashing(owner)

    @JvmStatic
    fun report(owner: Any, error: Throwable) = crash.ErrorReporter.handleThrowable(owner, error)
}
