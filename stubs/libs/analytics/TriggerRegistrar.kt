// Stand-in for GMS measurement's internal trigger-URI registrar, used by app/dispatch/TaggedDispatcher.kt.
package analytics

import android.util.Log

/** Registers queued trigger URIs; while a registration is pending, flushing waits for it. */
abstract class TriggerRegistrar {
    @JvmField var triggerRegistrationPending = false

    /** Throws when called outside the thread the registrar runs on. */
    abstract fun checkState()

    /** Registers the queued trigger URIs, unless a registration is still pending. */
    abstract fun flushTriggers()

    open fun logger(): Logger = Logger("TriggerRegistrar")

    /** Log channels by level. */
    class Logger(tag: String) {
        @JvmField val error = Channel(tag, Log.ERROR)
    }

    class Channel(private val tag: String, private val priority: Int) {
        fun report(throwable: Throwable?, message: String) {
            Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
