package api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps many NewSubmittedFlashcard entries into one request; the list may be empty.
 */
data class SubmitFlashcardsBatchRequest(
    @JsonFieldName("flashcards") val flashcards: List<NewSubmittedFlashcard>,
)
