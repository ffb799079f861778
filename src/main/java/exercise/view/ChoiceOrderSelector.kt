/*
 * Function value that returns an exercise choice's order, usable as a selector.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

val ChoiceOrderSelector = fun(choice: ExerciseChoice) = choice.order
