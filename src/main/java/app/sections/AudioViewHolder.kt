/*
 * Plays a named sound file through the given SoundPlayer, shows the pause icon and attaches a seek
 * bar listener built around this holder. The holder itself is the playback listener, and each
 * holder gets one main-thread handler and one progress updater when it is created.
 */
package app.sections

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import app.audio.sound.ActionDispatcher
import app.audio.sound.SoundPlaybackListener
import app.audio.sound.SoundPlayer
import app.databinding.ChartsProgressBinding
import com.solvedor.android.R

class AudioViewHolder(val binding: ChartsProgressBinding, val audioPlayer: SoundPlayer)
    : RecyclerView.ViewHolder(binding.root), SoundPlaybackListener {

    companion object {
        const val initialPosition = 0
    }

    /**
     * Bound to the main looper, so work posted here can touch the holder's views.
     */
    val handler = Handler(Looper.getMainLooper())

    val progressUpdater = AudioProgressUpdater(this)

    fun playAudio(filename: String) {
        audioPlayer.playSound(
            filename,
            ActionDispatcher(
                this,
                9
            )
        )

        (binding.playPauseView as ImageView).setImageResource(R.drawable.ic_pause)
        (binding.seekBar as AppCompatSeekBar)
            .setOnSeekBarChangeListener(AudioSeekBarListener(this))
    }
}
