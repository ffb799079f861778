/*
 * Request body pairing a submitted lesson with its exercise results, each property serialized
 * under the snake_case JSON name annotated on it.
 */
package api.request

import com.solvedor.android.data.model.SubmittedExerciseResult
import com.solvedor.android.data.model.SubmittedLesson
import json.JsonFieldName

data class SubmitLessonsRequest(
    @JsonFieldName("submitted_lesson")
    val submittedLesson: SubmittedLesson,

    @JsonFieldName("submitted_exercises")
    val submittedExercises: List<SubmittedExerciseResult>
)
