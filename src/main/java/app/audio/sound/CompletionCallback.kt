/*
 * Adapts a Kotlin function to MediaPlayer completion and calls it each time playback ends,
 * discarding its result.
 */
package app.audio.sound

import android.media.MediaPlayer

internal class CompletionCallback(
        private val onFinished: () -> Any?
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        onFinished()
    }
}
