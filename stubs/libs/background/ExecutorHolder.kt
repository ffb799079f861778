// Stand-in for an internal executors holder of Firebase Messaging, used by app/dispatch/TaggedDispatcher.kt.
package background

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorHolder {
    private val executor: Executor by lazy { Executors.newCachedThreadPool() }

    /** The shared executor for background work. */
    @JvmStatic
    fun executor(): Executor = executor
}
