/*
 * Holds lesson key strings from a response; a constructor call without lessonKeys gets an empty
 * list.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class SubmittedLessonsKeysResponse(
    @field:JsonFieldName("lesson_keys")
    val lessonKeys: List<String> = emptyList()
)
