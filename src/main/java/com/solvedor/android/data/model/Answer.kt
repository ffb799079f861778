/*
 * Describes one answer option as read from JSON; the skipped and provided flags default to false
 * when left out of the constructor.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import serialization.JsonFieldName
import java.util.UUID

@Keep
data class Answer(
    @JsonFieldName("id")
    val id: UUID,

    @JsonFieldName("text")
    val text: String,

    @JsonFieldName("is_correct")
    val isCorrect: Boolean,

    @JsonFieldName("skipped")
    val skipped: Boolean = false,

    @JsonFieldName("is_provided")
    val isProvided: Boolean = false
)
