/*
 * Badge group name read from the JSON key name; Serializable so a Bundle can carry it.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class TranslationBadgeGroup(
    @SerializedName("name") val name: String,
) : Serializable
