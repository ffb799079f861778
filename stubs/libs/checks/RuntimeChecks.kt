// Stand-in for the Kotlin runtime's null check under the name the shrinker left, used by app/audio/sound/ActionDispatcher.kt.
package checks

object RuntimeChecks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun verify(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
