package app.audio.sound

/**
 * A dialog line that SoundPlayer tells, before it plays a url, that another clip starts; the line
 * resets its own play state when the url is not its own.
 */
interface DialogAudioListener {
    fun onOtherAudioStarted(audioUri: String)
}
