// Stand-ins for kotlinx-coroutines' internal coroutine classes and helpers, used by app/coroutines/CoroutineUtils.kt.
@file:OptIn(
    kotlinx.coroutines.InternalCoroutinesApi::class,
    kotlinx.coroutines.ExperimentalCoroutinesApi::class,
    kotlinx.coroutines.DelicateCoroutinesApi::class
)

package hc

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.newCoroutineContext
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

// Stand-in for kotlinx-coroutines' internal failure record of a finished coroutine or continuation, used by app/coroutines/CoroutineUtils.kt.
class r_2(
    /** The failure. */
    @JvmField val a: Throwable
) {
    override fun toString() = "CompletedExceptionally[$a]"
}

// Stand-in for kotlinx-coroutines' internal record of a resumed cancellable continuation, used by app/coroutines/CoroutineUtils.kt.
class q_2(
    /** The value it was resumed with. */
    @JvmField val a: Any?,
    /** The token of the idempotent resume that set it, null for a plain resume. */
    @JvmField val d: Any? = null
)

// Stand-in for kotlinx-coroutines' internal "active" state of a cancellable continuation, used by app/coroutines/CoroutineUtils.kt.
class b_2 private constructor() {
    override fun toString() = "Active"

    companion object {
        @JvmField val c = b_2()
    }
}

// Stand-in for kotlinx-coroutines' internal cancellable continuation, used by app/coroutines/CoroutineUtils.kt.
class h_2(
    /** 1 cancellable, 2 cancellable and reusable. */
    @JvmField val resumeMode: Int,
    @JvmField val delegate: Continuation<*>
) : Continuation<Any?> {
    /** Resume decision (top 3 bits) and select index (low 29 bits, all ones for none). */
    @Volatile
    @JvmField
    var _decisionAndIndex: Int = 536870911

    /** b_2.c while active, a q_2 once resumed, an r_2 once cancelled. */
    @Volatile
    @JvmField
    var _state: Any? = b_2.c

    // Cancels this continuation when the job of its context is cancelled; null once detached.
    @Volatile
    private var parentHandle: DisposableHandle? =
        delegate.context[Job]?.invokeOnCompletion { cause -> if (cause != null) cancel(cause) }

    override val context: CoroutineContext get() = delegate.context

    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        if (r.compareAndSet(this, b_2.c, if (failure != null) r_2(failure) else q_2(result.getOrNull()))) {
            p()
            @Suppress("UNCHECKED_CAST")
            (delegate as Continuation<Any?>).resumeWith(result)
        }
    }

    /** Cancels this continuation if still active: its waiter resumes with cause. */
    fun cancel(cause: Throwable): Boolean {
        if (!r.compareAndSet(this, b_2.c, r_2(cause))) return false
        p()
        @Suppress("UNCHECKED_CAST")
        (delegate as Continuation<Any?>).resumeWith(Result.failure(cause))
        return true
    }

    /** Stops listening to the job of the context. */
    fun p() {
        parentHandle?.dispose()
        parentHandle = null
    }

    companion object {
        @JvmField
        val q: AtomicIntegerFieldUpdater<h_2> = AtomicIntegerFieldUpdater.newUpdater(h_2::class.java, "_decisionAndIndex")

        @JvmField
        val r: AtomicReferenceFieldUpdater<h_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(h_2::class.java, Any::class.java, "_state")
    }
}

// Stand-in for kotlinx-coroutines' internal coroutine-context builders, used by app/coroutines/CoroutineUtils.kt.
object y_2 {
    /** The context of a coroutine started in scope with context added (dispatcher and debug defaults filled in). */
    @JvmStatic
    fun b(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)

    /**
     * original plus added, where a copyable thread-context element of original is merged with the element of
     * the same key in added, else copied when the context is for a new coroutine; copyable elements only in
     * added are copied too.
     */
    @JvmStatic
    fun a(original: CoroutineContext, added: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
        var rest = added
        val merged = original.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
            if (element !is CopyableThreadContextElement<*>) return@fold result + element
            val newer = rest[element.key]
            if (newer == null) return@fold result + if (isNewCoroutine) element.copyForChild() else element
            rest = rest.minusKey(element.key)
            result + element.mergeForChild(newer)
        }
        val copiedRest = rest.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
            result + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
        }
        return merged + copiedRest
    }
}

// Stand-in for kotlinx-coroutines' internal context fold step, used by app/coroutines/CoroutineUtils.kt.
object x_2 {
    /** Folds a context to whether it holds a copyable thread-context element. */
    @JvmField
    val c: (Boolean, CoroutineContext.Element) -> Boolean = { found, element -> found || element is CopyableThreadContextElement<*> }
}

// Stand-in for kotlinx-coroutines' internal unboxing of a finished coroutine's state, used by app/coroutines/CoroutineUtils.kt.
object x1_2 {
    /** The finished state as a value; the stand-in coroutines keep their states unboxed already. */
    @JvmStatic
    fun a(state: Any?): Any? = state
}

// Stand-in for kotlinx-coroutines' internal coroutine of launch, used by app/coroutines/CoroutineUtils.kt.
open class o0_2(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, true, active) {
    // Nobody awaits a launched coroutine: its failure goes to the context's exception handler.
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }

    /** Starts block with receiver as mode says. */
    fun <R> X(mode: CoroutineStart, receiver: R, block: suspend R.() -> Unit) = this.start(mode, receiver, block)
}

// Stand-in for kotlinx-coroutines' internal lazily started coroutine of launch, used by app/coroutines/CoroutineUtils.kt.
class y1_2(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) : o0_2(parentContext, false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() = continuation.intercepted().resume(Unit)
}

// Stand-in for kotlinx-coroutines' internal coroutine of async, used by app/coroutines/CoroutineUtils.kt.
open class f2_2(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, true, active) {
    /** Starts block with receiver as mode says. */
    fun <R> X(mode: CoroutineStart, receiver: R, block: suspend R.() -> Unit) = this.start(mode, receiver, block)
}

// Stand-in for kotlinx-coroutines' internal lazily started coroutine of async, used by app/coroutines/CoroutineUtils.kt.
class z1_2(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) : f2_2(parentContext, false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() = continuation.intercepted().resume(Unit)
}

// Stand-in for kotlinx-coroutines' internal coroutine of withContext on another dispatcher, used by app/coroutines/CoroutineUtils.kt.
class q0_2<in T>(uCont: Continuation<T>, context: CoroutineContext) : mc.y_2<T>(uCont, context) {
    companion object {
        /** The decision updater: 0 undecided, 1 the caller suspended, 2 the result came first. */
        @JvmField
        val p: AtomicIntegerFieldUpdater<mc.y_2<*>> = mc.y_2.p
    }
}

// Stand-in for kotlinx-coroutines' internal coroutine of withContext on the same dispatcher, used by app/coroutines/CoroutineUtils.kt.
class k2_2<in T>(uCont: Continuation<T>, context: CoroutineContext) : mc.y_2<T>(uCont, context) {
    /** The context whose thread-context elements are installed while it runs. */
    val n: CoroutineContext get() = context
}
