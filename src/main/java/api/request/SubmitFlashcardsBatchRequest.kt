/*
 * Wraps a list of NewSubmittedFlashcard entries so that many flashcard results travel in one
 * request.
 */
package api.request

import json.JsonFieldName

data class SubmitFlashcardsBatchRequest(
    @JsonFieldName("flashcards") val flashcards: List<NewSubmittedFlashcard>,
)
