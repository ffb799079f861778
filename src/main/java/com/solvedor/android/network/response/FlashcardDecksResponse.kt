package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.FlashcardDeck
import ka.b_2

/**
 * The field names on the wire are the b_2 values, not the Kotlin names.
 */
@Keep
data class FlashcardDecksResponse(
    @b_2("count")
    val count: Int,
    @b_2("entities")
    val entities: List<FlashcardDeck>
)
