package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.EarnedBadge
import ka.b_2

/**
 * The wire field names are fixed by the b_2 annotations, not by property names.
 */
@Keep
data class EarnedBadgesResponse(
    @b_2("count")
    val count: Int,




    @b_2("entities")
    val entities: List<EarnedBadge>
)
