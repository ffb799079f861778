/*
 * Wraps a server reply listing lesson items as a count plus the decoded LessonItems entities.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.LessonItems
import json.JsonFieldName

@Keep
data class LessonItemsResponse(
    @JsonFieldName("count")
    val count: Int,
    @JsonFieldName("entities")
    val entities: List<LessonItems>,
)
