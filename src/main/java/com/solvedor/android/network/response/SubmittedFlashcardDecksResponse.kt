/*
 * Pairs a parsed count with a list of SubmittedFlashcardDeck entries; count is its own field, not
 * computed from the list.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class SubmittedFlashcardDecksResponse(
    @field:JsonFieldName("count")
    val count: Int,

    @field:JsonFieldName("entities")
    val entities: List<SubmittedFlashcardDeck>
)
