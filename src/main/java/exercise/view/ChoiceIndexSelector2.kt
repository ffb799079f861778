package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

class ChoiceIndexSelector2 : (ExerciseChoice) -> Any? {
    override fun invoke(choice: ExerciseChoice): Any? {
        // Returns the choice's index, boxed as Any?.
        return choice.index
    }
}
