/*
 * Holds one badge group read from JSON: identifier, sort order, nullable name, enabled flag and
 * translations kept in insertion order.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * Keep stops code shrinking from stripping or renaming the fields that Gson fills.
 */
@Keep
data class BadgeGroup(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("order")
    val order: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("translations")
    val translations: LinkedHashMap<String, TranslationBadgeGroup>? = LinkedHashMap()
) : Serializable
