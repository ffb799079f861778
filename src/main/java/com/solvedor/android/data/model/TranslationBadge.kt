/*
 * Badge title and description read from JSON; being Serializable, it can be passed in an Intent or
 * Bundle.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class TranslationBadge(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
) : Serializable
