package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Flashcard
import ka.b_2

@Keep
data class FlashcardsResponse(
    @b_2("count")
    val count: Int,

    @b_2("entities")
    val entities: List<Flashcard>
)
