package app.badges

/**
 * Turns emoji between the text that shows them and the list of their code points that decks and
 * cards store.
 */
class EmojiFormatter {
    /** The code points of text, e.g. "🐣" gives [0x1F423]. */
    fun extractCodes(text: String): List<Int> = parse(text)

    /** The text that shows the emoji of codes. */
    fun format(codes: List<Int>): String = codes.joinToString("") { String(Character.toChars(it)) }

    fun formatEmojiCodes(codes: List<Int>): String = format(codes)

    companion object {
        @JvmStatic
        fun parse(text: String): List<Int> = text.codePoints().toArray().toList()
    }
}
