/*
 * Wraps submitted exercise sets from the server. The entities list is empty when built without
 * one.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.SubmittedExerciseSet
import json.JsonFieldName

@Keep
data class SubmittedExerciseSetResponse(

    @JsonFieldName("entities")
    val entities: List<SubmittedExerciseSet> = emptyList(),
)
