/*
 * Models a badge read from JSON, with its group, images, texts, per-language translations, order
 * and unlocking requirements, and turns it into a BadgeItem for display. The conversion takes
 * localized texts from the translation for the app language and rewrites the image path.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import app.viewmodel.BadgeItem
import regex.RegexReplacements
import serialization.JsonFieldName
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.UUID

@Keep
data class Badge(
    @JsonFieldName("id")
    val id: UUID,

    @JsonFieldName("group_id")
    val groupId: UUID,

    @JsonFieldName("new_image_uri")
    val newImageUri: String?,

    @JsonFieldName("image_uri_female")
    val imageUriFemale: String?,

    @JsonFieldName("title")
    val title: String?,

    @JsonFieldName("description")
    val description: String?,

    @JsonFieldName("in_lang_title")
    val inLangTitle: String?,

    @JsonFieldName("in_lang_description")
    val inLangDescription: String?,

    @JsonFieldName("translations")
    val translations: LinkedHashMap<String, TranslationBadge>? = linkedMapOf(),

    @JsonFieldName("order")
    val order: Int,

    @JsonFieldName("enabled")
    val enabled: Boolean,

    @JsonFieldName("requirements")
    val requirements: Requirements,

    @JsonFieldName("lang_symbol")
    val langSymbol: String?
): Serializable {
    companion object

    /**
     * Only the first metric of the requirements is used here; it is null when the requirements
     * list none.
     */
    val metric
        get() = requirements.metrics.firstOrNull()

    /**
     * Title and description come only from translations, never from the top-level fields; a
     * missing map or language gives empty strings. The greedy regex rewrites newImageUri up to its
     * last ".png" with pngReplacement, and a URI without ".png" passes unchanged.
     */
    fun toBadgeViewModel(
        isBadgeEarned: Boolean,
        groupName: String?,
        groupOrder: Int,
        appLanguage: String
    ): BadgeItem = BadgeItem(
        id = this.id,
        groupId = this.groupId,
        groupName = groupName,
        newImageUri = this.newImageUri?.replace(
            Regex("(.*)\\.png"),
            RegexReplacements.pngReplacement
        ),
        imageUriFemale = this.imageUriFemale,
        title = this.translations?.get(appLanguage)?.title ?: "",
        description = this.translations?.get(appLanguage)?.description ?: "",
        inLangTitle = this.inLangTitle,
        inLangDescription = this.inLangDescription,
        earned = isBadgeEarned,
        order = this.order,
        groupOrder = groupOrder
    )
}
