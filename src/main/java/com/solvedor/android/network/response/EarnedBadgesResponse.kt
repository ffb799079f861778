package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.EarnedBadge
import com.google.gson.annotations.SerializedName
/**
 * The wire field names are fixed by the SerializedName annotations, not by property names.
 */
@Keep
data class EarnedBadgesResponse(
    @SerializedName("count")
    val count: Int,




    @SerializedName("entities")
    val entities: List<EarnedBadge>
)
