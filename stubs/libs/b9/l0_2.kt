// Stand-in for Firebase Messaging's internal executors holder, used by androidx/room/d_2.kt.
package b9

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object l0_2 {
    /** The shared executor for background work. */
    @JvmField
    val a: ExecutorService = Executors.newCachedThreadPool()
}
