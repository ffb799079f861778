// Stand-in for an R8-merged Callable, used by app/dispatch/TaggedDispatcher.kt.
package work

import app.dispatch.TaggedDispatcher
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Kind 2 runs [task] for the dispatcher [owner]: the result goes to its request field, and its latch
 * (in target) is released afterwards, whether the task succeeded or not.
 */
class TaggedCallable(private val kind: Int, private val owner: Any?, private val task: Any?) : Callable<Any?> {
    override fun call(): Any? {
        if (kind != 2) throw IllegalStateException("Unknown kind: $kind")
        val dispatcher = owner as TaggedDispatcher
        try {
            dispatcher.request = (task as Callable<*>).call()
        } finally {
            (dispatcher.target as CountDownLatch).countDown()
        }
        return dispatcher.request
    }
}
