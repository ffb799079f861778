/*
 * Holds the ids that tie a submission to an exercise set, plus an optional key and submitter. Gson
 * maps it to JSON through the snake_case SerializedName keys, and createdAt defaults to
 * construction time.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedExerciseSet(
    @SerializedName("id") val id: UUID,
    @SerializedName("exercise_set_id") val exerciseSetId: UUID,
    @SerializedName("exercise_set_key") val exerciseSetKey: String? = null,
    @SerializedName("submission_id") val submissionId: UUID,
    @SerializedName("submitter_id") val submitterId: UUID? = null,
    @SerializedName("created_at") val createdAt: Date = Date()
)
