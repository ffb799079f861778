/*
 * Carries only the email address for which a password reset is requested.
 */
package api.request

import json.JsonFieldName

data class ResetPasswordRequest(
    @JsonFieldName("email") val email: String,
    )
