/*
 * Rx error fallback that answers any failure with an empty lesson list.
 */
package app.lessons

import com.solvedor.android.data.model.Lesson
import io.reactivex.rxjava3.functions.Function
internal class EmptyListFallback : Function<Throwable, List<Lesson>> {
    override fun apply(t: Throwable): List<Lesson> = emptyList()
}
