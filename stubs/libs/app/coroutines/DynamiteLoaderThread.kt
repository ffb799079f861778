// Stand-in for Play services' internal dynamite loader thread, used by app/coroutines/CoroutineUtils.kt.
package app.coroutines

import java.util.concurrent.locks.LockSupport

/** A parked daemon thread named "GmsDynamite": it stays alive so that later lookups find it in its group. */
class DynamiteLoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    init {
        isDaemon = true
    }

    override fun run() {
        while (!isInterrupted) LockSupport.park(this)
    }
}
