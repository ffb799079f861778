package app.sections

import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Moves an audio row's seek bar along with the playback, and posts itself again while the sound
 * plays. Posted by the player once the sound is prepared.
 */
class AudioProgressUpdater(private val holder: AudioViewHolder) : Runnable {
    override fun run() {
        val player = holder.audioPlayer.player ?: return
        (holder.binding.seekBar as AppCompatSeekBar).progress = player.currentPosition
        if (player.isPlaying) {
            holder.handler.postDelayed(this, UPDATE_INTERVAL_MS)
        }
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 100L
    }
}
