/*
 * Pairs a language's name with its localized name, read from JSON fields "name" and
 * "localized_name" and Java-serializable.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import serialization.JsonFieldName

@Keep
data class LanguageTranslation(
    @field:JsonFieldName("name")
    val name: String,
    @field:JsonFieldName("localized_name")
    val localizedName: String
) : Serializable
