/*
 * Singleton function that returns an ExerciseChoice's order as Any?.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

object ChoiceOrderGetter : Function1<ExerciseChoice, Any?> {
    override fun invoke(choice: ExerciseChoice): Any? = choice.order
}
