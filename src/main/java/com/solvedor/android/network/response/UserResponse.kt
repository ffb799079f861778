/*
 * Describes a user from a network response: login type, email and confirmation flag, all required
 * and non-null.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.LoginType
import json.JsonFieldName

@Keep
data class UserResponse (
    @field:JsonFieldName("login_type")
    val loginType: LoginType,
    @field:JsonFieldName("email")
    val email: String,
    @field:JsonFieldName("confirmed")
    val confirmed: Boolean
)
