package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.UUID
import ka.b_2

/**
 * Kept from shrinking; translations defaults to an empty, insertion-ordered map but may be null.
 */
@Keep
data class BadgeGroup(
    @b_2("id")
    val id: UUID,
    @b_2("order")
    val order: Int,
    @b_2("name")
    val name: String?,
    @b_2("enabled")
    val enabled: Boolean,
    @b_2("translations")
    val translations: LinkedHashMap<String, TranslationBadgeGroup>? = LinkedHashMap()
) : Serializable
