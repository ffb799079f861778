/*
 * Describes one flashcard deck group as a record whose properties are each tagged with a
 * snake_case JSON key; parentGroupId can hold another group's id, which lets groups nest.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

/**
 * createdAt and updatedAt are private, so no code outside the class can read them; translations
 * defaults to an empty insertion-ordered map when omitted, but the type still allows null.
 */
@Keep
data class FlashcardDeckGroup(
    @JsonFieldName("enabled") val enabled: Boolean,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("normalized_name") val normalizedName: String,
    @JsonFieldName("order") val order: Int,
    @JsonFieldName("owner_id") val ownerId: UUID?,
    @JsonFieldName("parent_group_id") val parentGroupId: UUID?,
    @JsonFieldName("stored_on_device") val storedOnDevice: Boolean,
    @JsonFieldName("created_at") private val createdAt: Date?,
    @JsonFieldName("updated_at") private val updatedAt: Date?,
    @JsonFieldName("id") val id: UUID,
    @JsonFieldName("translations") val translations: LinkedHashMap<String, Translation>? = linkedMapOf(),
    @JsonFieldName("is_global") val isGlobal: Boolean
): Serializable
