/*
 * Pairs one submitted exercise set with the list of results for its exercises; the list is stored
 * as given, so an empty list is also accepted.
 */
package api.request

import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedExerciseSet
import json.JsonFieldName

data class SubmitExercisesRequest(
    @JsonFieldName("submitted_exercise_set") val submittedExerciseSet: SubmittedExerciseSet,
    @JsonFieldName("submitted_exercises") val submittedExercises: List<SubmittedExerciseResult>
)
