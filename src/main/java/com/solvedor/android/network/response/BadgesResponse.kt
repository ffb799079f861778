package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Badge
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class BadgesResponse(
    @b_2("count")
    val count: Int,




    @b_2("entities")
    val entities: List<Badge>
)
