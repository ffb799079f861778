/*
 * Function value that returns an exercise choice's index, usable as a selector.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

val ChoiceIndexSelector = fun(choice: ExerciseChoice) = choice.index
