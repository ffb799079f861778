package app.audio.sound

/**
 * Runs after the wrong-answer sound and does nothing. DEFAULT is one shared instance.
 */
internal class WrongSoundDone : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = WrongSoundDone()
    }
}
