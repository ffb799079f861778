// Stand-in for the JSON writer's internal escape table, used by app/dispatch/TaggedDispatcher.kt.
package json

object JsonEscapes {
    /** For each character below 128, the text that replaces it in a JSON string literal, or null if it is written as is. */
    @JvmField
    val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (c in 0 until 0x20) table[c] = String.format("\\u%04x", c)
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
