package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Badge
import ka.b_2

@Keep
data class BadgesResponse(
    @b_2("count")
    val count: Int,




    @b_2("entities")
    val entities: List<Badge>
)
