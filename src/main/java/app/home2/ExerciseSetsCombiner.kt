/*
 * Combines exercise sets with submitted results: keeps enabled sets that have a level, sorts them
 * with ExerciseSetComparator, and marks a set done when any result has its id.
 */
package app.home2

import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import io.reactivex.rxjava3.functions.BiFunction

object ExerciseSetsCombiner : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        t1 as ExerciseSetsResponse
        t2 as SubmittedExerciseSetResponse
        return t1.entities.filter {
            it.enabled && it.level != null
        }.sortedWith(ExerciseSetComparator()).map {
            it.isExerciseDone = t2.entities.find { result -> result.exerciseSetId == it.id } != null
            it
        }
    }
}
