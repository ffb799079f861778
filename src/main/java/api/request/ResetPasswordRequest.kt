package api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Identifies the account by email alone; the string is not validated here.
 */
data class ResetPasswordRequest(
    @JsonFieldName("email") val email: String,
    )
