package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.util.Date
import java.util.UUID

/**
 * Keep stops code shrinking from removing this class or its members. An omitted createdAt takes
 * the time of construction.
 */
@Keep
data class SubmittedExerciseSet(
    @b_2("id") val id: UUID,
    @b_2("exercise_set_id") val exerciseSetId: UUID,
    @b_2("exercise_set_key") val exerciseSetKey: String? = null,
    @b_2("submission_id") val submissionId: UUID,
    @b_2("submitter_id") val submitterId: UUID? = null,
    @b_2("created_at") val createdAt: Date = Date()
)
