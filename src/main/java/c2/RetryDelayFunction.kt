package c2

import ob.j_2
import java.util.Objects
import java.util.concurrent.TimeUnit

object RetryDelayFunction :
    ib.d_2<fb.e<Throwable?>, j_2<Throwable?>>
{
    override fun apply(throwable: fb.e<Throwable?>): j_2<Throwable?> {
        val retryCount = 3L
        val retryDelay = 1500L

        val limited = throwable.f(retryCount)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = ac.e.b
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Negative delays are clamped to zero, so the fixed 1500 ms value passes through
        // unchanged.
        return j_2(limited, maxOf(0L, retryDelay), unit, scheduler)
    }
}
