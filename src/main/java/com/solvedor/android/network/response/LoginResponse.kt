/*
 * Holds a login reply with access and refresh tokens, the user's UUID read from the JSON key
 * "sub", the login type, the email and whether it is confirmed.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.LoginType
import json.JsonFieldName
import java.util.UUID

@Keep
data class LoginResponse(

    @JsonFieldName("access_token")
    val accessToken: String,

    @JsonFieldName("refresh_token")
    val refreshToken: String,

    @JsonFieldName("sub")
    val sub: UUID,

    @JsonFieldName("login_type")
    val loginType: LoginType,

    @JsonFieldName("email")
    val email: String,

    @JsonFieldName("email_confirmed")
    val isEmailConfirmed: Boolean
)
