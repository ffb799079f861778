/*
 * Selector returning an ExerciseChoice's order, usable with compareBy.
 */
package exercise.view

import com.solvedor.android.data.model.ExerciseChoice

val ExerciseChoiceOrder = { it: ExerciseChoice -> it.order }
