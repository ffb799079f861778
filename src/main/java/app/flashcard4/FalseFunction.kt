/*
 * A zero-argument function that always returns false.
 */
package app.flashcard4

object FalseFunction : () -> Boolean {
    override fun invoke() = false
}
