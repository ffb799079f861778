/*
 * Gson model for a badge list reply, with the "count" key and an "entities" array of Badge.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Badge
import com.google.gson.annotations.SerializedName
@Keep
data class BadgesResponse(
    @SerializedName("count")
    val count: Int,




    @SerializedName("entities")
    val entities: List<Badge>
)
