/*
 * Lists the sign-in methods an account can use, each tied to its lowercase JSON string.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class LoginType {

    @JsonFieldName("email") EMAIL,
    @JsonFieldName("facebook") FACEBOOK,
    @JsonFieldName("apple") APPLE,
    @JsonFieldName("google") GOOGLE,
    @JsonFieldName("twitter") TWITTER;
}
