/*
 * Singleton function that returns an ExerciseChoice's index as Any?.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

object ChoiceIndexGetterB : Function1<ExerciseChoice, Any?> {
    override fun invoke(choice: ExerciseChoice): Any? = choice.index
}
