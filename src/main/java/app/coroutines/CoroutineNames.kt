// kotlinx.coroutines' public members under the short names that CoroutineUtils.kt calls them by.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.CoroutineContext




/** Hands an uncaught coroutine exception to the pre-handler. */
fun ic.b_2.I(context: CoroutineContext, exception: Throwable) = handleException(context, exception)

/** Starts block in the caller's thread with the scoped coroutine as receiver; see mc.y_2.startUndispatched. */
fun <T, R> p8.b_2.f(coroutine: mc.y_2<T>, receiver: R, block: suspend R.() -> T): Any? =
    coroutine.startUndispatched(receiver, block)
