/*
 * Plays short sounds through one MediaPlayer created on first use: answer sounds gated by
 * preferences, and a queue of paths played in order. playNext plays the head of the queue with an
 * ActionDispatcher of kind 0 as its completion callback. That callback drops the head and calls
 * playNext again, so the queue plays out in order. release empties the queue and drops the player,
 * so the next playSound builds a new player.
 */
package app.audio.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.badges.PreferencesManager
import java.io.IOException

/**
 * Plays answer sounds and queued audio files from the assets or over https.
 */
public class SoundPlayer(
        private val context: Context,
        private val preferencesManager: PreferencesManager
) {
    public var player: MediaPlayer? = null
    public var listener: SoundPlaybackListener? = null

    /**
     * Holds asset paths or https URLs. The head is the sound playing or about to play.
     */
    public var queue: MutableList<String>
    public val listeners = ArrayList<DialogAudioListener>()

    init {
        this.queue = ArrayList()
    }

    public fun playAnswerSound(correct: Boolean) {
        val prefs = preferencesManager
        when {
            // Both preferences default to true. A preference set to false plays nothing for that
            // case.
            correct && prefs.getBoolean(
                    "key-play-sound-when-exercise-answer-correct",
                    true
            ) -> {
                playSound(
                        "CorrectAnswerSound.wav",
                        CorrectSoundDone.DEFAULT
                )
            }
            !correct && prefs.getBoolean(
                    "key-play-sound-when-exercise-answer-wrong",
                    true
            ) -> {
                playSound(
                        "WrongAnswerLight.wav",
                        WrongSoundDone.DEFAULT
                )
            }
        }
    }

    public fun playNext() {
        if (queue.isNotEmpty()) {
            playSound(queue.first(), ActionDispatcher(this, 0))
        }
    }

    public fun playSound(url: String, onFinished: () -> Any?) {
        if (player == null) {
            player = MediaPlayer().apply {
                setAudioAttributes(
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA).build()
                )
            }
        }

        player?.let {
            // Listeners receive the new URL before the current sound is stopped.
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    listener.onOtherAudioStarted(url)
                }
            }
            it.stop()
            try {
                // reset returns the player to its idle state so that a new data source can be set.
                it.reset()

                if (url.startsWith("""https://""")) {
                    it.setDataSource(url)
                } else {
                    val assetFileDescriptor = context.assets.openFd(url)
                    if (assetFileDescriptor != null) it.setDataSource(
                            assetFileDescriptor.fileDescriptor,
                            assetFileDescriptor.startOffset,
                            assetFileDescriptor.length
                    )
                    assetFileDescriptor?.close()
                }
                it.setOnPreparedListener(
                        PreparedListener(
                                this, it
                        )
                )
                it.setOnCompletionListener(
                        CompletionCallback(onFinished)
                )
                // Preparation runs in the background, and PreparedListener starts playback when it
                // completes.
                it.prepareAsync()
            } catch (e: IOException) {
                onFinished()
            }
        }
    }

    public fun release() {
        // With the queue replaced by an empty one, a later kind-0 callback finds nothing and
        // playNext plays nothing.
        queue = ArrayList<String>()
        player?.release()
        player = null
    }
}
