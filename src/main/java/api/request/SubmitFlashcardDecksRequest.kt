/*
 * Summarises one flashcard deck submission, identified by deck, submitter and submission id, with
 * total, submitted, mastered and rolling mastered counts. The class itself checks no relation
 * between these counts, so a mastered count above the total is accepted.
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class SubmitFlashcardDecksRequest(
    @JsonFieldName("flashcard_deck_id") val flashcardDeckId: UUID,
    @JsonFieldName("submitter_id") val submitterId: UUID,
    @JsonFieldName("submission_id") val submissionId: UUID,
    @JsonFieldName("total_flashcard_count") val totalFlashcardCount: Int,
    @JsonFieldName("submission_flashcard_count") val submissionFlashcardCount: Int,
    @JsonFieldName("mastered_flashcard_count") val masteredFlashcardCount: Int,
    @JsonFieldName("mastered_flashcard_rolling_count") val masteredFlashcardRollingCount: Int,
)
