/*
 * Wraps one motivation ID, serialized as the JSON field motivation_id.
 */
package api.request

import json.JsonFieldName
import java.util.UUID

data class SubmittedMotivation(
    @JsonFieldName("motivation_id")
    val motivationId: UUID,
)
