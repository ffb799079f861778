/*
 * Selector returning an ExerciseChoice's index, usable with compareBy.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

val ExerciseChoiceIndex = { it: ExerciseChoice -> it.index }
