/*
 * Flashcard record with JSON key mappings on its fields, plus a check for whether the card shows
 * media; it is Serializable and copyable like any data class.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * Each JsonFieldName sits on the backing field and gives that property's snake_case JSON key;
 * isGlobal is the only var, and optional properties default to null or an empty list.
 */
@Keep
data class Flashcard(
    @field:JsonFieldName("id") val id: UUID,
    @field:JsonFieldName("flashcard_deck_id") val flashcardDeckId: UUID,
    @field:JsonFieldName("flashcard_id") val flashcardId: UUID? = null,
    @field:JsonFieldName("in_lang_symbol") val inLangSymbol: String,
    @field:JsonFieldName("in_lang_locale") val inLangLocale: String? = null,
    @field:JsonFieldName("out_lang_symbol") val outLangSymbol: String,
    @field:JsonFieldName("out_lang_locale") val outLangLocale: String? = null,
    @field:JsonFieldName("created_at") val createdAt: Date? = null,
    @field:JsonFieldName("updated_at") val updatedAt: Date? = null,
    @field:JsonFieldName("owner_id") val ownerId: UUID? = null,
    @field:JsonFieldName("items") val items: List<FlashcardItem>? = emptyList(),
    @field:JsonFieldName("is_global") var isGlobal: Boolean = false,
    @field:JsonFieldName("level") val languageLevel: LanguageLevel? = null,
) : Serializable{

    // Only the first item decides: it counts as media if it has an image or any emoji codes.
    public fun hasMedia(): Boolean
    {
       // A null or empty items list yields false, and so does a first item whose imageUri is null
       // or empty and whose emojiCodes are null or empty.
       return items?.firstOrNull()?.let { !it.imageUri.isNullOrEmpty() || (it.emojiCodes?.isNotEmpty() ?: false) } ?: false
    }
}
