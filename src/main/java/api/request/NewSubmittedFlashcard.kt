/*
 * Records one flashcard result inside a submission, linking the card to its deck, submitter and
 * submission id; SubmitFlashcardsBatchRequest sends these as a list.
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class NewSubmittedFlashcard(
    @JsonFieldName("flashcard_deck_id") val flashcardDeckId: UUID,
    @JsonFieldName("flashcard_id") val flashcardId: UUID,
    @JsonFieldName("submitter_id") val submitterId: UUID,
    @JsonFieldName("submission_id") val submissionId: UUID,
    @JsonFieldName("result") val result: Int ,
)
