package app.badges

/**
 * Converts between an emoji as text and the list of Unicode code points under which decks and
 * flashcards store it (emoji_codes). Every code point is kept, so joiners and variation selectors
 * survive the round trip.
 */
class EmojiFormatter {

    /** The emoji text for the stored codes; no codes give "". */
    fun format(emojiCodes: List<Int>): String = formatEmojiCodes(emojiCodes)

    fun formatEmojiCodes(emojiCodes: List<Int>): String {
        val builder = StringBuilder()
        emojiCodes.forEach { builder.appendCodePoint(it) }
        return builder.toString()
    }

    /** The codes to store for emoji text picked by the user. */
    fun extractCodes(emojis: String): List<Int> = parse(emojis)

    companion object {
        @JvmStatic
        fun parse(emojis: String): List<Int> = emojis.codePoints().toArray().toList()
    }
}
