/*
 * Holds a registration reply with tokens, the account UUID read from key "id", the login type and
 * the email. Username, first and last name may be null. Unlike the login reply, it has no
 * email-confirmation flag.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.LoginType
import json.JsonFieldName
import java.util.UUID

@Keep
data class RegisterResponse(

    @JsonFieldName("access_token")
    val accessToken: String,

    @JsonFieldName("refresh_token")
    val refreshToken: String,

    @JsonFieldName("id")
    val id: UUID,

    @JsonFieldName("login_type")
    val loginType: LoginType,

    @JsonFieldName("email")
    val email: String,

    @JsonFieldName("username")
    val username: String?,

    @JsonFieldName("first_name")
    val firstName: String?,

    @JsonFieldName("last_name")
    val lastName: String?
)
