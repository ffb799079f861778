package app.sections

import android.widget.SeekBar

/**
 * Seeks an audio row's sound to where the user drags its seek bar.
 */
class AudioSeekBarListener(private val holder: AudioViewHolder) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            holder.audioPlayer.player?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
