/*
 * Holds one serializable flashcard whose JSON field names are set by annotations. It pairs input-
 * and output-language text, examples, descriptions and audio with an optional image or emoji
 * codes. Ids, timestamps and language fields are read-only. Text, image URI, emoji codes and audio
 * fields are mutable and can be changed in place. areSameContent checks an edited card against its
 * original.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.UUID

@Keep
data class FlashcardItem(
    @JsonFieldName("id")
    val id: UUID,
    @JsonFieldName("flashcard_id")
    val flashcardId: UUID,
    @JsonFieldName("flashcard_deck_id")
    val flashcardDeckId: UUID,
    @JsonFieldName("created_at")
    val createdAt: Date?,
    @JsonFieldName("updated_at")
    val updatedAt: Date?,
    
    @JsonFieldName("owner_id")
    val ownerId: UUID? = null,
    @JsonFieldName("in_lang_symbol")
    val inLangSymbol: String?,
    @JsonFieldName("out_lang_symbol")
    val outLangSymbol: String?,
    @JsonFieldName("in_lang_locale")
    val inLangLocale: String? = null,
    @JsonFieldName("out_lang_locale")
    val outLangLocale: String? = null,
    
    @JsonFieldName("image_name")
    val imageName: String?,
    @JsonFieldName("image_uri")
    var imageUri: String?,
    @JsonFieldName("emoji_codes")
    var emojiCodes: List<Int>? = emptyList(),
    @JsonFieldName("image_substitute_color")
    val imageSubstituteColor: String? = null,
    
    @JsonFieldName("in_lang_text")
    var inLangText: String?,
    @JsonFieldName("out_lang_text")
    var outLangText: String?,
    @JsonFieldName("in_lang_example")
    var inLangExample: String? = null,
    @JsonFieldName("out_lang_example")
    var outLangExample: String? = null,
    @JsonFieldName("in_lang_description")
    var inLangDescription: String? = null,
    @JsonFieldName("out_lang_description")
    var outLangDescription: String? = null,
    @JsonFieldName("in_lang_audible_text")
    var inLangAudibleText: String? = null,
    @JsonFieldName("in_lang_audible_text_uri")
    var inLangAudibleTextUri: String? = null
) : Serializable {

    // Both null and an empty list count as no emoji; the comparison with true turns a null result
    // into false.
    fun hasEmoji() = emojiCodes?.isNotEmpty() == true
    // An empty imageUri counts as no image, the same as null; imageName is not checked.
    fun hasImage() = !imageUri.isNullOrEmpty()

    // Compares only eight user-visible content fields, ignoring ids, timestamps, locales, symbols,
    // imageName, substitute color and audio. emojiCodes uses list equality, so order matters, and
    // null differs from an empty list.
    fun areSameContent(originalFlashcardItem: FlashcardItem): Boolean {
        return  imageUri == originalFlashcardItem.imageUri
                && emojiCodes == originalFlashcardItem.emojiCodes
                && inLangText == originalFlashcardItem.inLangText
                && outLangText == originalFlashcardItem.outLangText
                && inLangDescription == originalFlashcardItem.inLangDescription
                && outLangDescription == originalFlashcardItem.outLangDescription
                && inLangExample == originalFlashcardItem.inLangExample
                && outLangExample == originalFlashcardItem.outLangExample
    }
}
