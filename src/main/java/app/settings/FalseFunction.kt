/*
 * Singleton no-argument function that always returns false.
 */
package app.settings

object FalseFunction : () -> Boolean {
    override fun invoke() = false
}
