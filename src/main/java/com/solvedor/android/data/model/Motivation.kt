/*
 * Models one motivation choice read from JSON, with its image, title and translations.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

@Keep
data class Motivation(
    @JsonFieldName("created_at") private val createdAt: Date?,
    @JsonFieldName("enabled") val enabled: Boolean,
    @JsonFieldName("id") val id: UUID,
    @JsonFieldName("image_name") val imageName: String,
    @JsonFieldName("image_uri") val imageUri: String?,
    @JsonFieldName("key") val key: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("translations") val translations: LinkedHashMap<String, TranslationMotivation>? = linkedMapOf(),
    var isSelected: Boolean,
) : Serializable
