/*
 * Holds one submitted flashcard record parsed from JSON, with each field tied to its key by
 * JsonFieldName and @Keep keeping the class from being shrunk away.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID
import serialization.JsonFieldName

@Keep
data class SubmittedFlashcard(
    @field:JsonFieldName("created_at")
    val createdAt: Date,

    @field:JsonFieldName("flashcard_deck_id")
    val flashcardDeckId: UUID,

    @field:JsonFieldName("flashcard_id")
    val flashcardId: UUID,

    @field:JsonFieldName("id")
    val id: UUID,

    @field:JsonFieldName("is_reset")
    val isReset: Boolean,

    @field:JsonFieldName("result")
    val result: Int
) {
    /**
     * Only a result of exactly 1 counts as ok, so 0, 2 or -1 all give false.
     */
    val isResultOk: Boolean
        get() = result == 1
}
