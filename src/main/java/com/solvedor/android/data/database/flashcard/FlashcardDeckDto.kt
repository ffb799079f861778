/*
 * Room entity for a flashcard deck kept on the device, one row per deck keyed by a UUID, with the
 * deck's cards and emoji codes stored as list columns in that row. toFlashCardDeck turns a row
 * back into the FlashcardDeck model. outLangName, both language symbols, both dates and the
 * composite key must be non-null. key, inLangName, imageUri, both locales and the two lists may be
 * null.
 */
package com.solvedor.android.data.database.flashcard

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * items and emojiCodes default to empty lists yet accept null. The locale parameters after them
 * have no default, so a caller that skips the lists has to pass inLangLocale and outLangLocale by
 * name.
 */
@Entity(tableName = FlashcardDeckDto.TABLE_FLASHCARD_DECK)
@Keep
class FlashcardDeckDto(
    @PrimaryKey
    @ColumnInfo(name = TABLE_FLASHCARD_DECK_ID)
    val id: UUID,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_KEY)
    val key: String?,


    @ColumnInfo(name = TABLE_FLASHCARD_DECK_CREATED_AT)
    val createdAt: Date,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_UPDATED_AT)
    val updatedAt: Date,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_IN_LANG_NAME)
    val inLangName: String?,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_OUT_LANG_NAME)
    val outLangName: String,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_IMAGE_URI)
    val imageUri: String?,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_IN_LANG_SYMBOL)
    val inLangSymbol: String,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_LANG_COMPOSITE_KEY)
    val langCompositeKey: String,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_OUT_LANG_SYMBOL)
    val outLangSymbol: String,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_ITEMS)
    val items: List<Flashcard>? = emptyList(),

    @ColumnInfo(name = TABLE_FLASHCARD_EMOJI_CODES)
    val emojiCodes: List<Int>? = emptyList(),

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_IN_LANG_LOCALE)
    val inLangLocale: String?,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_OUT_LANG_LOCALE)
    val outLangLocale: String?,

    ) : Serializable {

    /**
     * Each column name equals its property name. Editing one renames the stored column, so an
     * installed database needs a schema migration.
     */
    companion object {
        const val TABLE_FLASHCARD_DECK: String = "table_flashcard_deck"
        const val TABLE_FLASHCARD_DECK_ID: String = "id"
        const val TABLE_FLASHCARD_DECK_KEY: String = "key"
        /**
         * Room has no built-in column type for Date, so both timestamp columns depend on a
         * registered type converter.
         */
        const val TABLE_FLASHCARD_DECK_CREATED_AT: String = "createdAt"
        const val TABLE_FLASHCARD_DECK_UPDATED_AT: String = "updatedAt"
        const val TABLE_FLASHCARD_DECK_IN_LANG_NAME: String = "inLangName"
        const val TABLE_FLASHCARD_DECK_OUT_LANG_NAME: String = "outLangName"
        const val TABLE_FLASHCARD_DECK_IMAGE_URI: String = "imageUri"
        const val TABLE_FLASHCARD_DECK_IN_LANG_SYMBOL: String = "inLangSymbol"
        /**
         * langCompositeKey is stored exactly as given; nothing in this class derives it from the
         * two symbols.
         */
        const val TABLE_FLASHCARD_DECK_LANG_COMPOSITE_KEY: String = "langCompositeKey"
        const val TABLE_FLASHCARD_DECK_OUT_LANG_SYMBOL: String = "outLangSymbol"
        /**
         * A whole List<Flashcard> goes into this one column, which takes a Room type converter, as
         * does the List<Int> of emoji codes.
         */
        const val TABLE_FLASHCARD_DECK_ITEMS: String = "items"
        const val TABLE_FLASHCARD_EMOJI_CODES: String = "emojiCodes"
        const val TABLE_FLASHCARD_DECK_IN_LANG_LOCALE: String = "inLangLocale"
        const val TABLE_FLASHCARD_DECK_OUT_LANG_LOCALE: String = "outLangLocale"


    }

    /**
     * Rebuilds a deck from a local row. Fields this table does not store (in-language deck, group,
     * image name, substitute colour) come back null. The flags are fixed: enabled is true, and
     * premium and curated are false.
     */
    fun toFlashCardDeck(): FlashcardDeck {

        // Null items or emoji codes pass through as null.
        return FlashcardDeck(
            key = key,
            createdAt = createdAt,
            updatedAt = updatedAt,
            enabled = true,
            premium = false,
            curated = false,
            id = id,
            inLangDeckId = null,
            groupId = null,
            imageName = null,
            imageUri = imageUri,
            imageSubstituteColor = null,
            inLangName = inLangName,
            inLangSymbol = inLangSymbol,
            inLangLocale = inLangLocale,
            outLangLocale = outLangLocale,
            langCompositeKey = langCompositeKey,
            outLangName = outLangName,
            outLangSymbol = outLangSymbol,
            items = items,
            emojiCodes = emojiCodes
            )
    }
}
