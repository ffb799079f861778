// Stand-in for a library's internal Preconditions, used by app/dispatch/TaggedDispatcher.kt.
package checks

object Checks {
    /** Returns [value], or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> notNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
