/*
 * Wraps a server reply listing motivations as a count plus the decoded Motivation entities.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Motivation
import json.JsonFieldName

@Keep
data class MotivationsResponse(

    @JsonFieldName("count")
    val count: Int,

    @JsonFieldName("entities")
    val entities: List<Motivation>,
)
