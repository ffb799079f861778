package app.home2

import ib.d_2

/**
 * Replaces any throwable with an empty list, discarding the error.
 */
class EmptyListErrorFallback : d_2<Throwable, List<Any>> {
    override fun apply(it: Throwable): List<Any> {
        return emptyList<Any>()
    }
}
