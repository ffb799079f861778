/*
 * Lists the release states of a lesson, each tied to its lowercase JSON string.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class LessonStatus {
    @JsonFieldName("released") RELEASED,
    @JsonFieldName("planned") PLANNED,
    @JsonFieldName("coming_soon") COMING_SOON;
}
