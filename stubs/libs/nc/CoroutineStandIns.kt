// Stand-in for kotlinx-coroutines' internal dispatched start of a coroutine, used by app/coroutines/CoroutineUtils.kt.
package nc

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

object a_2 {
    /** Starts block with receiver through the dispatcher of completion's context; a failure to start goes to completion. */
    @JvmStatic
    fun <R, T> b(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        try {
            block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }
}
