/*
 * Completion callback for the correct-answer sound that does nothing; DEFAULT is its shared
 * instance.
 */
package app.audio.sound

internal class CorrectSoundDone : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = CorrectSoundDone()
    }
}
