package api.request

import com.solvedor.android.data.model.FlashcardItem
import com.solvedor.android.data.model.LanguageLevel
import java.util.Date
import java.util.UUID
import ka.b_2

/**
 * Only the locale fields and level default to null; every other field must be passed, even
 * nullable ones.
 */
data class FlashcardRequest(
    @b_2("id")
    val id: UUID,
    @b_2("flashcard_deck_id")
    val flashcardDeckId: UUID,
    @b_2("in_lang_symbol")
    val inLangSymbol: String,
    @b_2("in_lang_locale")
    val inLangLocale: String? = null,
    @b_2("out_lang_symbol")
    val outLangSymbol: String,
    @b_2("out_lang_locale")
    val outLangLocale: String? = null,
    @b_2("created_at")
    val createdAt: Date?,
    @b_2("updated_at")
    val updatedAt: Date?,
    @b_2("owner_id")
    val ownerId: UUID?,
    @b_2("items")
    val items: List<FlashcardItem>?,
    @b_2("level")
    val languageLevel: LanguageLevel? = null,
)
