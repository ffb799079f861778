/*
 * Singleton Boolean callback that ignores its argument and does nothing.
 */
package app.settings

object BooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
