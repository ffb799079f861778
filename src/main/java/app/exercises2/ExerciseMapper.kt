/*
 * Converts a list of TmpExerciseDto into exercises for use as an Rx mapping function.
 */
package app.exercises2

import com.solvedor.android.data.database.exercise.TmpExerciseDto
import io.reactivex.rxjava3.functions.Function

object ExerciseMapper : Function<List<TmpExerciseDto>, List<Any>> {
    /**
     * Keeps the order and size of the list, so an empty list gives an empty list.
     */
    override fun apply(list: List<TmpExerciseDto>): List<Any> = list.map { it.toExercise() }
}
