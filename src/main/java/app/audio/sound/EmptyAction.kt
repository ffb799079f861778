/*
 * Function that does nothing, with one shared instance kept in DEFAULT.
 */
package app.audio.sound

internal class EmptyAction : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = EmptyAction()
    }
}
