/*
 * Supplies one shared choice callback whose invoke ignores the choice it is given.
 */
package app.summary.ui

import app.viewmodel.ExerciseChoiceViewModel

class NoOpStringCallback : (ExerciseChoiceViewModel) -> Unit {

  override fun invoke(p1: ExerciseChoiceViewModel) {
    // Ignores the chosen item.
  }

  companion object {
    val NO_OP = NoOpStringCallback()
  }
}
