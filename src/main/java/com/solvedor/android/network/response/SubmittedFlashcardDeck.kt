/*
 * Holds one submitted deck record parsed from JSON, with totals and mastered counts kept as
 * separate integers that are not checked against each other.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID
import serialization.JsonFieldName

/**
 * isReset is the only var here, and since the data class includes it in equals and hashCode,
 * changing it alters equality and hashing for a stored instance.
 */
@Keep
data class SubmittedFlashcardDeck(
    @field:JsonFieldName("created_at")
    val createdAt: Date,

    @field:JsonFieldName("flashcard_deck_id")
    val flashcardDeckId: UUID,

    @field:JsonFieldName("submitter_id")
    val submitterId: UUID,

    @field:JsonFieldName("id")
    val id: UUID,

    @field:JsonFieldName("is_reset")
    var isReset: Boolean,

    @field:JsonFieldName("total_flashcard_count")
    val totalFlashcardCount: Int,

    @field:JsonFieldName("submission_flashcard_count")
    val submissionFlashcardCount: Int,

    @field:JsonFieldName("mastered_flashcard_count")
    val masteredFlashcardCount: Int,

    @field:JsonFieldName("mastered_flashcard_rolling_count")
    val masteredFlashcardRollingCount: Int
)
