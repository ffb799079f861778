package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.ExerciseSet
import com.google.gson.annotations.SerializedName
/**
 * The JSON keys "count" and "entities" map through SerializedName, independent of the property names.
 */
@Keep
data class ExerciseSetsResponse(
    @SerializedName("count")
    val count: Int,

    @SerializedName("entities")
    val entities: List<ExerciseSet>
)
