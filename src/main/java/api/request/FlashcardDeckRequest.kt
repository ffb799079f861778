/*
 * Request body describing a flashcard deck: its owner, input and output languages, optional cards
 * and emoji codes, and enabled and premium flags.
 */
package api.request

import com.solvedor.android.data.model.Flashcard
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * Each instance built without an explicit id draws a fresh random UUID, so two otherwise identical
 * instances made that way are not equal; items defaults to null rather than to an empty list.
 */
data class FlashcardDeckRequest(
    @SerializedName("created_at")
    private val createdAt: Date?,
    @SerializedName("enabled")
    private val enabled: Boolean = true,
    @SerializedName("premium")
    private val premium: Boolean = false,
    @SerializedName("id")
    private val id: UUID = UUID.randomUUID(),
    @SerializedName("owner_id")
    private val ownerId: UUID,
    @SerializedName("in_lang_name")
    private val inLangName: String?,
    @SerializedName("in_lang_symbol")
    private val inLangSymbol: String,
    @SerializedName("lang_composite_key")
    private val langCompositeKey: String,
    @SerializedName("out_lang_name")
    private val outLangName: String,
    @SerializedName("out_lang_symbol")
    private val outLangSymbol: String,
    @SerializedName("items")
    private val items: List<Flashcard>? = null,
    @SerializedName("emoji_codes")
    private val emojiCodes: List<Int>?,
)
