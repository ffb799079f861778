package app.lessons

import com.solvedor.android.data.model.Lesson
import ib.d_2

/**
 * Any error yields an empty lesson list instead of failing the stream.
 */
internal class EmptyListFallback : d_2<Throwable, List<Lesson>> {
    override fun apply(t: Throwable): List<Lesson> = emptyList()
}
