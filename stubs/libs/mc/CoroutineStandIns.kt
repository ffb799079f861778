// Stand-ins for kotlinx-coroutines' internal helpers (package internal), used by app/coroutines/CoroutineUtils.kt.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package mc

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ThreadContextElement
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stand-in for kotlinx-coroutines' internal marker of a closed segment list, used by app/coroutines/CoroutineUtils.kt.
class d_2 private constructor() {
    override fun toString() = "CLOSED"

    companion object {
        /** Stands where a segment would be once the list is closed. */
        @JvmField val a = d_2()
    }
}

// Stand-in for kotlinx-coroutines' internal segment of a concurrent linked list, used by app/coroutines/CoroutineUtils.kt.
abstract class z_2(
    /** The index of this segment in its list. */
    @JvmField val id: Long
)

// Stand-in for kotlinx-coroutines' internal thread-context switching, used by app/coroutines/CoroutineUtils.kt.
object f0_2 {
    /** Installs the thread-context elements of context on this thread; returns what a() needs to undo it. */
    @JvmStatic
    fun b(context: CoroutineContext, countOrElement: Any?): Any? {
        val installed = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            @Suppress("UNCHECKED_CAST")
            if (element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).let {
                installed.add(it to it.updateThreadContext(context))
            }
        }
        return installed
    }

    /** Puts back the thread's own values that b() replaced, last installed first. */
    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        @Suppress("UNCHECKED_CAST")
        for ((element, old) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, old)
        }
    }
}

// Stand-in for kotlinx-coroutines' internal list of platform exception handlers, used by app/coroutines/CoroutineUtils.kt.
object g_2 {
    /** The exception handlers registered as services on the class path. */
    @JvmField
    val a: Collection<CoroutineExceptionHandler> = ServiceLoader.load(
        CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader
    ).toList()
}

// Stand-in for kotlinx-coroutines' internal exception that carries a coroutine context into a report, used by app/coroutines/CoroutineUtils.kt.
class h_2(context: CoroutineContext) : RuntimeException(context.toString()) {
    // Only the context matters; no stack trace is taken.
    override fun fillInStackTrace(): Throwable = this
}

// Stand-in for kotlinx-coroutines' internal signal that an exception was fully handled, used by app/coroutines/CoroutineUtils.kt.
object k_2 : Exception() {
    private fun readResolve(): Any = k_2
    override fun fillInStackTrace(): Throwable = this
}

// Stand-in for kotlinx-coroutines' internal "claimed" marker of a reusable continuation slot, used by app/coroutines/CoroutineUtils.kt.
class j_2 private constructor() {
    override fun toString() = "REUSABLE_CLAIMED"

    companion object {
        /** Held in a slot while one caller is taking or setting its continuation. */
        @JvmField val b = j_2()
    }
}

// Stand-in for kotlinx-coroutines' internal continuation resumed through a dispatcher, used by app/coroutines/CoroutineUtils.kt.
class i_2<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    /** A cancellable continuation kept for reuse: null, j_2.b while claimed, or an hc.h_2. */
    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    companion object {
        @JvmField
        val s: AtomicReferenceFieldUpdater<i_2<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            i_2::class.java, Any::class.java, "_reusableCancellableContinuation"
        )
    }
}

// Stand-in for kotlinx-coroutines' internal coroutine of a scope that hands its result back to the caller, used by app/coroutines/CoroutineUtils.kt.
open class y_2<in T>(
    /** The caller's continuation, resumed with the result when the caller did suspend. */
    @JvmField val uCont: Continuation<T>,
    context: CoroutineContext
) : AbstractCoroutine<T>(context, true, true) {
    /** 0 while undecided, 1 once the caller has suspended, 2 once the result came first. */
    @Volatile
    @JvmField
    var _decision: Int = 0

    /** The value, or an hc.r_2 holding the failure, once finished. */
    @Volatile
    private var outcome: Any? = null

    // Failures go back to the caller instead of to the parent.
    override val isScopedCoroutine: Boolean get() = true

    override fun onCompleted(value: T) = finish(value)

    override fun onCancelled(cause: Throwable, handled: Boolean) = finish(hc.r_2(cause))

    private fun finish(state: Any?) {
        outcome = state
        // Came first: whoever started this takes the outcome itself.
        if (p.compareAndSet(this, 0, 2)) return
        @Suppress("UNCHECKED_CAST")
        uCont.intercepted().resumeWith(if (state is hc.r_2) Result.failure(state.a) else Result.success(state as T))
    }

    /** The final state: the value, or an hc.r_2 holding the failure. */
    fun F(): Any? = outcome

    /**
     * Runs block in this thread until it first suspends. Returns its result (or throws its failure) when it
     * finished by then, else COROUTINE_SUSPENDED: uCont is resumed when it does finish.
     */
    fun <R> startUndispatched(receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            resumeWith(Result.failure(e))
            return takeOutcome()
        }
        if (result === COROUTINE_SUSPENDED) return takeOutcome()
        @Suppress("UNCHECKED_CAST")
        resumeWith(Result.success(result as T))
        return takeOutcome()
    }

    // Suspends the caller unless the outcome is already there.
    private fun takeOutcome(): Any? {
        if (p.compareAndSet(this, 0, 1)) return COROUTINE_SUSPENDED
        val state = outcome
        if (state is hc.r_2) throw state.a
        return state
    }

    companion object {
        @JvmField
        val p: AtomicIntegerFieldUpdater<y_2<*>> = AtomicIntegerFieldUpdater.newUpdater(y_2::class.java, "_decision")
    }
}
