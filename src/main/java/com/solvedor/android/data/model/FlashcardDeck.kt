/*
 * Holds one flashcard deck as a serializable data class whose fields are mapped to JSON keys
 * through JsonFieldName, including nested Flashcard items and an optional LanguageLevel. Besides
 * the generated equality, it offers a narrower content comparison and checks for whether the deck
 * carries an emoji list or an image URI.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.UUID

@Keep
data class FlashcardDeck(
	@JsonFieldName("key") val key: String?,
	@JsonFieldName("created_at") val createdAt: Date?,
	@JsonFieldName("updated_at") val updatedAt: Date?,
	@JsonFieldName("enabled") val enabled: Boolean,
	@JsonFieldName("premium") var premium: Boolean,
	@JsonFieldName("curated") val curated: Boolean,
	@JsonFieldName("id") val id: UUID,
	@JsonFieldName("in_lang_deck_id") val inLangDeckId: UUID?,
	@JsonFieldName("group_id") val groupId: UUID?,
	@JsonFieldName("image_name") val imageName: String?,
	@JsonFieldName("image_uri") var imageUri: String?,
	@JsonFieldName("image_substitute_color") val imageSubstituteColor: String?,
	@JsonFieldName("in_lang_name") var inLangName: String?,
	@JsonFieldName("in_lang_symbol") val inLangSymbol: String,
	@JsonFieldName("in_lang_locale") val inLangLocale: String? = null,
	@JsonFieldName("out_lang_locale") var outLangLocale: String? = null,
	@JsonFieldName("lang_composite_key") var langCompositeKey: String,
	@JsonFieldName("out_lang_name") var outLangName: String,
	@JsonFieldName("out_lang_symbol") var outLangSymbol: String,
	@JsonFieldName("items") val items: List<Flashcard>? = emptyList(),
	@JsonFieldName("level") val level: LanguageLevel? = null,
	@JsonFieldName("is_global") var isGlobal: Boolean = false,
	@JsonFieldName("emoji_codes") var emojiCodes: List<Int>? = emptyList(),
	// Sort keys of the curated decks within their group (the vocabulary tab orders by them).
	@JsonFieldName("fixed_order") val fixedOrder: Int? = null,
	@JsonFieldName("deck_entries") val deckEntries: Int? = null,
) : Serializable {
	
	/**
	 * Compares only names, emoji codes, out-language symbol and locale and image URI, ignoring id,
	 * timestamps, items and flags, so decks with different ids can still match.
	 */
	fun areSameContent(flashcardDeck: FlashcardDeck): Boolean {
		return inLangName == flashcardDeck.inLangName &&
				outLangName == flashcardDeck.outLangName &&
				emojiCodes == flashcardDeck.emojiCodes &&
				outLangSymbol == flashcardDeck.outLangSymbol &&
				outLangLocale == flashcardDeck.outLangLocale &&
				imageUri == flashcardDeck.imageUri
	}

	fun hasEmoji(): Boolean {
		// Null and an empty list both give false, because null?.isEmpty() yields null, which does
		// not equal false.
		return emojiCodes?.isEmpty() == false
	}

	fun hasImage(): Boolean {
		// A null or zero-length imageUri gives false, the same way as hasEmoji.
		return imageUri?.isEmpty() == false
	}

	fun hasMedia(): Boolean {
		// True if either check holds, e.g. one emoji code with a null imageUri still gives true.
		return hasEmoji() || hasImage()
	}
}
