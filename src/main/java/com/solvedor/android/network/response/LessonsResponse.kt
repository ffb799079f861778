/*
 * Wraps a server reply listing lessons as a count plus the decoded Lesson entities.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Lesson
import json.JsonFieldName

@Keep
data class LessonsResponse(

    @JsonFieldName("count")
    val count: Int,

    @JsonFieldName("entities")
    val entities: List<Lesson>,
)
