/*
 * Room entity for a single flashcard, keyed by flashcardId and tied to a deck through
 * flashcardDeckId; toFlashCard maps a row to the Flashcard model.
 */
package com.solvedor.android.data.database.flashcard

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardItem
import com.solvedor.android.data.model.LanguageLevel
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * flashcardDeckId is a plain column with no declared foreign key, so removing a deck leaves its
 * cards in place unless callers delete them too. id is a second UUID that is not the key.
 */
@Entity(tableName = FlashcardDto.TABLE_FLASHCARD)
@Keep
class FlashcardDto(
    @PrimaryKey
    @ColumnInfo(name = TABLE_FLASHCARD_ID)
    val flashcardId: UUID,

    @ColumnInfo(name = TABLE_ID)
    val id: UUID,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_ID)
    val flashcardDeckId: UUID,


    @ColumnInfo(name = TABLE_FLASHCARD_CREATED_AT)
    val createdAt: Date,

    @ColumnInfo(name = TABLE_FLASHCARD_UPDATED_AT)
    val updatedAt: Date,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_IN_LANG_SYMBOL)
    val inLangSymbol: String,

    @ColumnInfo(name = TABLE_FLASHCARD_DECK_OUT_LANG_SYMBOL)
    val outLangSymbol: String,

    @ColumnInfo(name = TABLE_FLASHCARD_ITEMS)
    val items: List<FlashcardItem>? = emptyList(),

    @ColumnInfo(name = TABLE_FLASHCARD_OWNER_ID)
    val ownerId: UUID?,

    @ColumnInfo(name = TABLE_FLASHCARD_LEVEL)
    val languageLevel: LanguageLevel? = null

) : Serializable {

    companion object {
        const val TABLE_FLASHCARD_DECK_ID: String = "flashcardDeckId"
        const val TABLE_FLASHCARD: String = "table_flashcard"
        const val TABLE_FLASHCARD_ID: String = "flashcardId"
        const val TABLE_ID: String = "id"
        const val TABLE_FLASHCARD_CREATED_AT: String = "createdAt"
        const val TABLE_FLASHCARD_UPDATED_AT: String = "updatedAt"
        /**
         * These two names match the deck table's symbol columns but belong to this table.
         */
        const val TABLE_FLASHCARD_DECK_IN_LANG_SYMBOL: String = "inLangSymbol"
        const val TABLE_FLASHCARD_DECK_OUT_LANG_SYMBOL: String = "outLangSymbol"
        const val TABLE_FLASHCARD_ITEMS: String = "items"
        /**
         * The column is named level while the property is languageLevel, so queries must use
         * level.
         */
        const val TABLE_FLASHCARD_LEVEL: String = "level"
        const val TABLE_FLASHCARD_OWNER_ID: String = "ownerId"

    }

    /**
     * Passes each column to Flashcard by name except languageLevel, which is left out of the call.
     * items may be null and passes through as is.
     */
    fun toFlashCard() : Flashcard {
        return Flashcard(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            inLangSymbol = inLangSymbol,
            outLangSymbol = outLangSymbol,
            ownerId = ownerId,
            items = items,
            flashcardDeckId = flashcardDeckId,
            flashcardId = flashcardId,
            )
    }
}
