package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.ExerciseSet
import ka.b_2

/**
 * The JSON keys "count" and "entities" map through b_2, independent of the property names.
 */
@Keep
data class ExerciseSetsResponse(
    @b_2("count")
    val count: Int,

    @b_2("entities")
    val entities: List<ExerciseSet>
)
