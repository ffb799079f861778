package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.FlashcardDeck
import com.google.gson.annotations.SerializedName
/**
 * The field names on the wire are the SerializedName values, not the Kotlin names.
 */
@Keep
data class FlashcardDecksResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("entities")
    val entities: List<FlashcardDeck>
)
