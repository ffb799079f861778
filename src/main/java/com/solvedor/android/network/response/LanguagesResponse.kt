/*
 * Wraps a server reply listing languages as a count plus the decoded Language entities.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Language
import json.JsonFieldName

@Keep
data class LanguagesResponse(

    @JsonFieldName("count")
    val count: Int,

    @JsonFieldName("entities")
    val entities: List<Language>,
)
