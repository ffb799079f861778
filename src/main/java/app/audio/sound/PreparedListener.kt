/*
 * Starts playback once MediaPlayer finishes asynchronous preparation. When the owning SoundPlayer
 * has a listener, it is treated as an AudioViewHolder.
 */
package app.audio.sound

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatSeekBar
import app.sections.AudioViewHolder

internal class PreparedListener(
        private val owner: SoundPlayer,
        private val player: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        owner.listener?.let {
            val holder = it as AudioViewHolder
            val binding = holder.binding
            (binding.progressView as AppCompatSeekBar).max = holder.audioPlayer.player?.duration ?: 0
            holder.handler.postDelayed(holder.progressUpdater, 0)
        }
        // Starts the player given at construction, which is the same one playSound prepared.
        this.player.start()
    }
}
