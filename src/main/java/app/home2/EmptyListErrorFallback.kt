/*
 * Rx error fallback that replaces any Throwable with an empty list.
 */
package app.home2

import io.reactivex.rxjava3.functions.Function

class EmptyListErrorFallback : Function<Throwable, List<Any>> {
    override fun apply(it: Throwable): List<Any> {
        return emptyList<Any>()
    }
}
