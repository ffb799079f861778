package app.review

import flowable.Flowable
import reactive.Function

/**
 * Limits the incoming stream to its first item, then completes.
 */
object RetryOnErrorMapper : Function<Flowable<Any?>, Flowable<Any?>> {
    override fun apply(throwable: Flowable<Any?>): Flowable<Any?> {
        return throwable.take(1L)
    }
}
