/*
 * Carries only the user id for which an email confirmation is resent.
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class ResendEmailConfirmationRequest(
    @JsonFieldName("user_id") val userId: UUID,
    )
