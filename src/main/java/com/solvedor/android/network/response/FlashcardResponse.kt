package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Flashcard
import ka.b_2

/**
 * This class has the same count and entities shape as FlashcardsResponse.
 */
@Keep
data class FlashcardResponse(
    @b_2("count")
    val count: Int,

    @b_2("entities")
    val entities: List<Flashcard>
)
