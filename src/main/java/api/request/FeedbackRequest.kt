package api.request

import java.util.UUID
import ka.b_2

/**
 * Both fields are non-null and have no defaults; text may still be empty.
 */
data class FeedbackRequest(
    @b_2("text")
    private val text: String,
    @b_2("submitter_id")
    private val submitterId: UUID,
)
