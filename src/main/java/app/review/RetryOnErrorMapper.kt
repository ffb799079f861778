/*
 * Maps a stream of errors to one that passes on only the first error, then completes.
 */
package app.review

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
object RetryOnErrorMapper : Function<Flowable<Throwable>, Flowable<Throwable>> {
    override fun apply(throwable: Flowable<Throwable>): Flowable<Throwable> {
        return throwable.take(1L)
    }
}
