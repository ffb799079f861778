/*
 * Function that does nothing, with one reusable instance in DEFAULT.
 */
package app.audio.sound

internal class IdleAction : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = IdleAction()
    }
}
