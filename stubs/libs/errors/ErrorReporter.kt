// Stand-in for the Facebook SDK's internal crash shield, used by security/check/IntegrityChecker.kt exercise/view/CallbackLambda.kt and DispatchRunnable.kt (the same shield as crash.ErrorReporter).
package errors

object ErrorReporter {
    @JvmStatic
    fun isFailing(owner: Any): Boolean = crash.ErrorReporter.isObjectCrashing(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = crash.ErrorReporter.handleThrowable(owner, error)

    /** Switches [owner] off as if its guarded code had thrown. */
    @JvmStatic
    fun reportError(owner: Any?) {
        if (owner != null) handle(owner, IllegalStateException("Error reported for $owner"))
    }

    /** [isFailing] under the name DispatchRunnable uses. */
    @JvmStatic
    fun isCrashing(owner: Any): Boolean = isFailing(owner)

    /** [handle] under the name DispatchRunnable uses. */
    @JvmStatic
    fun report(owner: Any, error: Throwable) = handle(owner, error)
}
