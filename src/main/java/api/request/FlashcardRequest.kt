/*
 * Request body for one flashcard within a deck, carrying its languages, optional locales, items
 * and level; unlike the other request types, its properties are public.
 */
package api.request

import com.solvedor.android.data.model.FlashcardItem
import com.solvedor.android.data.model.LanguageLevel
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * The property languageLevel is written under the JSON key level. The locales and level default to
 * null, while id and flashcardDeckId have no default and must always be supplied.
 */
data class FlashcardRequest(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("flashcard_deck_id")
    val flashcardDeckId: UUID,
    @SerializedName("in_lang_symbol")
    val inLangSymbol: String,
    @SerializedName("in_lang_locale")
    val inLangLocale: String? = null,
    @SerializedName("out_lang_symbol")
    val outLangSymbol: String,
    @SerializedName("out_lang_locale")
    val outLangLocale: String? = null,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("owner_id")
    val ownerId: UUID?,
    @SerializedName("items")
    val items: List<FlashcardItem>?,
    @SerializedName("level")
    val languageLevel: LanguageLevel? = null,
)
