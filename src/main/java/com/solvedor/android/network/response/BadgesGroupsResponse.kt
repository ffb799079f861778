package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.BadgeGroup
import ka.b_2

/**
 * JSON keys come from the b_2 names, so renaming properties keeps the wire format.
 */
@Keep
data class BadgesGroupsResponse(
    @b_2("count")
    val count: Int,




    @b_2("entities")
    val entities: List<BadgeGroup
>
)
