/*
 * Request body holding free feedback text and the UUID of the person who submitted it.
 */
package api.request

import java.util.UUID
import com.google.gson.annotations.SerializedName
data class FeedbackRequest(
    @SerializedName("text")
    private val text: String,
    @SerializedName("submitter_id")
    private val submitterId: UUID,
)
