/*
 * Motivation title from the JSON key title; Serializable so a Bundle can carry it.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class TranslationMotivation(
    @SerializedName("title") val title: String,
) : Serializable
