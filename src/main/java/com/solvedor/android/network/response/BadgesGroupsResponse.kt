package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.BadgeGroup
import com.google.gson.annotations.SerializedName
/**
 * JSON keys come from the SerializedName names, so renaming properties keeps the wire format.
 */
@Keep
data class BadgesGroupsResponse(
    @SerializedName("count")
    val count: Int,




    @SerializedName("entities")
    val entities: List<BadgeGroup
>
)
