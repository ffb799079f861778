package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Exercise
import com.google.gson.annotations.SerializedName
/**
 * Keep the SerializedName names matching the server keys when editing fields.
 */
@Keep
data class ExercisesResponse(
    @SerializedName("count")
    val count: Int,

    @SerializedName("entities")
    val entities: List<Exercise>
)
