package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

class ChoiceOrderSelector2 : (ExerciseChoice) -> Any? {
    override fun invoke(choice: ExerciseChoice): Any? {
        // Returns the choice's order, boxed as Any?.
        return choice.order
    }
}
