// Stand-in for a library's internal string concatenation helper, used by app/dispatch/TaggedDispatcher.kt.
package text

object Texts {
    /** Joins the text of every part, in order; null parts read "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
