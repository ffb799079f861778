/*
 * Returns a choice's order, for use as a one-argument function.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

object ChoiceOrderSelector3 : Function1<ExerciseChoice, Int> {
  public override operator fun invoke(it: ExerciseChoice): Int = it.order
}
