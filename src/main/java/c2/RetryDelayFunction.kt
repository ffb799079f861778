/*
 * Supplies retryWhen with its retry signal: each of the first three errors is passed on 1.5 s
 * later on the computation scheduler, and each such emission makes the request run again.
 */
package c2

import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

object RetryDelayFunction :
    Function<Flowable<Throwable>, Publisher<*>>
{
    override fun apply(throwable: Flowable<Throwable>): Publisher<*> {
        val retryCount = 3L
        val retryDelay = 1500L

        val limited = throwable.take(retryCount)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        return limited.delay(maxOf(0L, retryDelay), unit, scheduler)
    }
}
