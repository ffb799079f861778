/*
 * Builds and starts coroutines, claims reusable cancellable continuations, reports uncaught
 * coroutine exceptions, runs a suspending block in a changed context, and fetches a class loader
 * from a named background thread. The coroutine starters take a context derived from the receiver
 * scope, pick a coroutine type and start it with the block before returning it. runWithContext
 * chooses one of three start paths by comparing the new context and its interceptor with the
 * caller's. getLoader keeps its results in two file-level fields and works under the function's
 * own lock.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import android.os.Looper
import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Job(null) makes a job with no parent, so no enclosing scope cancels it and its holder must
 * complete or cancel it.
 */
inline fun newGlobalScope(): CompletableJob = Job(null)

/**
 * Works like asyncCoroutine with the extra context fixed to EmptyCoroutineContext; because start
 * is DEFAULT, the non-lazy hc.o0_2(newContext, true) is built and then started through X.
 */
inline fun kotlinx.coroutines.CoroutineScope.launchCoroutine(
    noinline block: suspend CoroutineScope.() -> Unit
): hc.o0_2 {
    val context = EmptyCoroutineContext
    val start = CoroutineStart.DEFAULT
    val newContext = hc.y_2.b(this, context)
    val coroutine: hc.o0_2 = if (start == CoroutineStart.LAZY)
        hc.y1_2(newContext, block) else
        hc.o0_2(newContext, true)
    coroutine.X(start, coroutine, block)
    return coroutine
}

/**
 * Zero and negative values throw IllegalArgumentException, so 0 fails with a message naming 0
 * while 1 passes.
 */
inline fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/**
 * The marker mc.d_2.a throws IllegalStateException, and any other value must pass the non-null
 * cast or fail there, null included.
 */
inline fun asSegment(obj: Any?): mc.z_2 {
    check(obj !== mc.d_2.a) { "Does not contain segment" }
    return obj as mc.z_2
}

/**
 * Identity check against the same marker asSegment rejects, so asSegment's check passes exactly
 * when this returns false.
 */
inline fun isSegmentMissing(obj: Any?): Boolean = obj === mc.d_2.a

/**
 * start is DEFAULT, so the non-lazy hc.f2_2(newContext, true) is built and started through X with
 * itself as receiver.
 */
fun CoroutineScope.asyncCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): hc.f2_2 {
    val start = CoroutineStart.DEFAULT
    val newContext = hc.y_2.b(this, context)
    val coroutine: hc.f2_2 = if (start == CoroutineStart.LAZY)
        hc.z1_2(newContext, block) else
        hc.f2_2(newContext, true)
    coroutine.X(start, coroutine, block)
    return coroutine
}

/**
 * Plain continuations get a new hc.h_2 with first argument 1. An mc.i_2 gets its stored hc.h_2
 * back when it can be claimed and reset, and otherwise a new one with first argument 2.
 */
fun Continuation<*>.cancellableContinuation(): hc.h_2 {
    if (this !is mc.i_2) {
        return hc.h_2(1, this)
    }
    var reusable: hc.h_2? = null
    // Claim the reusable continuation, spinning while another claim is in progress
    while (true) {
        val updater = mc.i_2.s
        val state = updater.get(this)
        // Nothing stored yet, so the slot gets the marker mc.j_2.b and a fresh continuation is
        // created below.
        if (state == null) {
            updater.set(this, mc.j_2.b)
            reusable = null
            break
        }
        // The stored continuation is taken by swapping in the marker. The inner loop retries only
        // while the slot still holds that object; otherwise the outer loop re-reads the new state.
        if (state is hc.h_2) {
            val claimed = mc.j_2.b
            var swapped = false
            do {
                if (updater.compareAndSet(this, state, claimed)) {
                    swapped = true
                    break
                }
            } while (updater.get(this) === state)
            if (swapped) {
                reusable = state
                break
            }
            continue
        }
        // The marker or a Throwable sends the loop round again, and any other value is an
        // inconsistent state.
        if (state !== mc.j_2.b && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (reusable != null) {
        val stateUpdater = hc.h_2.r
        val state = stateUpdater.get(reusable)
        var parentHandle: hc.h_2? = null
        // With an hc.q_2 state whose d is non-null, p() is called and nothing is returned here, so
        // a fresh continuation is made below.
        if (state is hc.q_2 && state.d != null) {
            reusable.p()
        } else {
            // Reset the decision and state so the continuation can be reused
            hc.h_2.q.set(reusable, 536870911)
            stateUpdater.set(reusable, hc.b_2.c)
            parentHandle = reusable
        }
        if (parentHandle != null) {
            return parentHandle
        }
    }
    // Reached when nothing was claimed or the claimed continuation could not be reset.
    return hc.h_2(2, this)
}

/**
 * Each handler in mc.g_2.a sees the exception first. Then mc.h_2(context) is attached as
 * suppressed and the exception goes to the current thread's uncaught-exception handler.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in mc.g_2.a as Collection<CoroutineExceptionHandler>) {
        try {
            (handler as ic.b_2).handleException(context, exception)
        } catch (e: mc.k_2) {
            // A handler that throws mc.k_2 ends all handling, so later handlers and the thread
            // handler are skipped.
            return
        } catch (t: Throwable) {
            // Other handler failures are reported at once and the loop goes on. A rethrown
            // original is passed unwrapped; anything else is wrapped in a RuntimeException with
            // the original suppressed.
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread,
                if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) })
        }
    }
    // Failure to attach the suppressed context is swallowed so the report below still happens.
    try {
        exception.addSuppressed(mc.h_2(context))
    } catch (e: Throwable) {
    }

    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}

/**
 * Returns the block's result directly, or COROUTINE_SUSPENDED when the block was handed to a
 * different interceptor and has not finished yet.
 */
public suspend inline fun <T> runWithContext(
    noinline block: suspend CoroutineScope.() -> T,
    context: CoroutineContext
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = oldContext.let {
            // The fold result over context picks which of two ways builds newContext from the
            // caller's context.
            if (!context.fold(false, hc.x_2.c)) it + context
            else hc.y_2.a(oldContext, context, false)
        }
        // always check for cancellation of the new context
        val job = newContext[kotlinx.coroutines.Job.Key] as Job?
        if (job != null && !job.isActive) throw (job as kotlinx.coroutines.Job).getCancellationException()
        // Identical context, so the block starts immediately through startUndispatched with no
        // dispatch.
        if (newContext === oldContext) {
            val coroutine = mc.y_2(uCont, newContext)
            coroutine.startUndispatched(coroutine, block)
        } else if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
            val coroutine = hc.q0_2(uCont, newContext)
            nc.a_2.b(block, coroutine, coroutine)
            var result: Any? = null
            // Suspend unless the coroutine has already completed
            while (true) {
                val decision = hc.q0_2.p
                val state = decision.get(coroutine)
                // A nonzero value other than 2 throws "Already suspended". A 2 unwraps the
                // finished state, rethrowing field a of an hc.r_2. A 0 is swapped to 1 to suspend,
                // and a lost swap retries.
                if (state != 0) {
                    if (state != 2) {
                        throw IllegalStateException("Already suspended")
                    }
                    result = hc.x1_2.a(coroutine.F())
                    if (result is hc.r_2) {
                        throw result.a
                    }
                    break
                }
                if (decision.compareAndSet(coroutine, 0, 1)) {
                    result = COROUTINE_SUSPENDED
                    break
                }
            }
            result
        } else {
            // Undispatched coroutine for dispatchers
            val coroutine = hc.k2_2(uCont, newContext)
            // The value returned by mc.f0_2.b is handed back to mc.f0_2.a in finally, so the
            // restore runs even when the block throws.
            val threadContext = coroutine.n
            val oldValue = mc.f0_2.b(threadContext, null)
            try {
                coroutine.startUndispatched(coroutine, block)
            } finally {
                mc.f0_2.a(threadContext, oldValue)
            }
        }
    }
}

/**
 * Both fields are written by getLoader under its lock and keep their values across calls.
 */
var loaderThread: Thread? = null
var cachedLoader: ClassLoader? = null

/**
 * Returns the cached loader if set. Otherwise it finds or starts the loader thread and reads its
 * context class loader, returning null when no thread group or thread is available.
 */
@Synchronized
fun getLoader(): ClassLoader? {
    if (cachedLoader == null) {

        /* Find or create the loader thread */
        if (loaderThread == null) {
            // Thread group of the main thread.
            val mainGroup = Looper.getMainLooper().thread.threadGroup ?: return null
            var thread: Thread? = null
            // The group and thread search is also serialized on the Void class object, a lock
            // shared beyond this function.
            synchronized(Void::class.java) {
                try {
                    // Array sizes come from active counts taken just before enumerate, which fills
                    // at most that many slots.
                    val count = mainGroup.activeGroupCount()
                    val groupCount = arrayOfNulls<ThreadGroup>(count)
                    mainGroup.enumerate(groupCount)
                    // Find group by name.
                    val loaderGroup = groupCount.find { it!!.name == "dynamiteLoader" } ?: ThreadGroup(mainGroup, "dynamiteLoader")
                    val threadCount = loaderGroup.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount)
                    loaderGroup.enumerate(threads)
                    // Find thread by name.
                    thread = threads.find { it!!.name == "GmsDynamite" }
                    // Create a new thread.
                    if (thread == null) {
                        // A new thread starts with a null context class loader.
                        thread = DynamiteLoaderThread(loaderGroup)
                        thread!!.contextClassLoader = null
                        thread!!.start()
                    }
                } catch (e: SecurityException) {
                    // After a SecurityException thread stays null, so this call returns null and
                    // the next call searches again.
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                }
            }
            loaderThread = thread
            if (loaderThread == null) {
                return null
            }
        }

        /* Get the thread's context classloader */
        synchronized(loaderThread!!) {
            try {
                cachedLoader =
                    loaderThread!!.contextClassLoader
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
            }
        }

        // May be null when the thread's context class loader was null or could not be read; the
        // next call then tries again.
        return cachedLoader
    }
    return cachedLoader
}
