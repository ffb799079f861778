/*
 * Function object that returns an ExerciseChoice's index as its Int result.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

class ChoiceIndexSelector4: Function1<ExerciseChoice, Int> {
    override fun invoke(item: ExerciseChoice): Int {
        return item.index
    }
}
