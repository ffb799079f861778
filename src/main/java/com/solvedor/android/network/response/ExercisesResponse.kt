package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Exercise
import ka.b_2

/**
 * Keep the b_2 names matching the server keys when editing fields.
 */
@Keep
data class ExercisesResponse(
    @b_2("count")
    val count: Int,

    @b_2("entities")
    val entities: List<Exercise>
)
