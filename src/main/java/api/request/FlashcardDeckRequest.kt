package api.request

import com.solvedor.android.data.model.Flashcard
import java.util.Date
import java.util.UUID
import ka.b_2

/**
 * Omitting id draws a fresh random UUID per instance, while copy() keeps it; createdAt is nullable
 * but has no default.
 */
data class FlashcardDeckRequest(
    @b_2("created_at")
    private val createdAt: Date?,
    @b_2("enabled")
    private val enabled: Boolean = true,
    @b_2("premium")
    private val premium: Boolean = false,
    @b_2("id")
    private val id: UUID = UUID.randomUUID(),
    @b_2("owner_id")
    private val ownerId: UUID,
    @b_2("in_lang_name")
    private val inLangName: String?,
    @b_2("in_lang_symbol")
    private val inLangSymbol: String,
    @b_2("lang_composite_key")
    private val langCompositeKey: String,
    @b_2("out_lang_name")
    private val outLangName: String,
    @b_2("out_lang_symbol")
    private val outLangSymbol: String,
    @b_2("items")
    private val items: List<Flashcard>? = null,
    @b_2("emoji_codes")
    private val emojiCodes: List<Int>?,
)
