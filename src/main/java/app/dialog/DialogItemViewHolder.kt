/*
 * Binds one dialog bubble: background by alignment, text, an optional section of translation and
 * explanation tips, and a voice card. Playback state lives in the view model's audioMode, so it
 * survives view recycling, and togglePlayback cycles it while updatePlayIcon shows it. The state
 * names the icon on screen, so PAUSE means the sound is playing. The holder registers with
 * SoundPlayer, and onOtherAudioStarted sets the state back to INIT when a different URI starts.
 */
package app.dialog

import android.view.animation.AnimationUtils
import app.audio.sound.ActionDispatcher
import app.audio.sound.DialogAudioListener
import app.audio.sound.SoundPlayer
import app.databinding.DialogItemBinding
import app.listeners.ViewClickListener
import app.util.ViewUtils
import app.viewmodel.DialogItemViewModel
import app.viewmodel.PlaybackState
import com.solvedor.android.R
import com.solvedor.android.data.model.TextBubbleAlignment

internal class DialogItemViewHolder(
        private val binding: DialogItemBinding,
        private val audioPlayer: SoundPlayer,
        val onItemPressed: DialogItemAction
) : DialogViewHolder(binding), DialogAudioListener {

    /**
     * Set by bind; togglePlayback and updatePlayIcon read it and throw if they run before the
     * first bind.
     */
    lateinit var viewModel: DialogItemViewModel

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onOtherAudioStarted(audioUri: String) {
        // A holder whose URI differs from the one just started goes back to INIT, so only the
        // playing bubble keeps the pause icon.
        if (this::viewModel.isInitialized && viewModel.getAudioUri() != audioUri) {
            viewModel.audioMode = PlaybackState.INIT
            updatePlayIcon()
        }
    }

    override fun bind(dialogItemViewModel: DialogItemViewModel) {
        viewModel = dialogItemViewModel

        // Registers this holder so SoundPlayer can reach onOtherAudioStarted.
        audioPlayer.listeners.add(this)

        val bubbleStart = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_transfer_end)
        binding.root.animation = bubbleStart

        val speakingPersonAlignment = dialogItemViewModel.alignment
        val tvText = binding.tvText
        // Only RIGHT gets the bubble background; every other alignment draws the text on a
        // transparent background.
        val background = when (speakingPersonAlignment) {
            TextBubbleAlignment.RIGHT -> {
                R.drawable.bg_bubble_background_end
            }
            else -> {
                android.R.color.transparent
            }
        }
        tvText.setBackgroundResource(background)

        tvText.text = dialogItemViewModel.text

        val llTipSections = binding.llTipSections
        val textTranslation = dialogItemViewModel.textTranslation
        val explanation = dialogItemViewModel.explanation
        // The section shows if either tip is non-empty, and each label and text pair is then shown
        // or hidden on its own. For example, translation "Hola" with a null explanation shows the
        // translation pair and hides the explanation pair.
        if ((textTranslation != null && textTranslation.isNotEmpty()) || (explanation != null && explanation.isNotEmpty())) {
            ViewUtils.show(llTipSections)

            // Handle the translation.
            val tvTranslation = binding.tvTranslation
            val tvTranslationLabel = binding.tvTranslationLabel
            if (textTranslation != null && textTranslation.isNotEmpty()) {
                tvTranslation.text = textTranslation
                ViewUtils.show(tvTranslation)
                ViewUtils.show(tvTranslationLabel)
            } else {
                ViewUtils.hide(tvTranslation)
                ViewUtils.hide(tvTranslationLabel)
            }

            // Handle the explanation.
            val tvExplanationLabel = binding.tvExplanationLabel
            val tvExplanation = binding.tvExplanation
            if (explanation != null && explanation.isNotEmpty()) {
                tvExplanation.text = explanation
                ViewUtils.show(tvExplanation)
                ViewUtils.show(tvExplanationLabel)
            } else {
                ViewUtils.hide(tvExplanation)
                ViewUtils.hide(tvExplanationLabel)
            }

            val onClickTipTextListener = ViewClickListener(11, this, binding)
            tvText.setOnClickListener(onClickTipTextListener)
        } else {
            ViewUtils.hide(llTipSections)
            // The listener is cleared so that a recycled row without tips does not keep an earlier
            // row's tap handler.
            tvText.setOnClickListener(null)
            tvText.isClickable = false
        }

        updatePlayIcon()

        // The listener is cleared first so that a recycled row without audio loses the previous
        // listener.
        binding.cvVoice.setOnClickListener(null)
        val audioUri = dialogItemViewModel.getAudioUri()
        // With an audio URI, the first bind toggles playback once, which from INIT starts the
        // sound; a rebind keeps its state. Without a URI the voice card gets no listener.
        audioUri?.also { _audioUri ->
            if (!dialogItemViewModel.autoPlayed) {
                dialogItemViewModel.autoPlayed = true
                this.togglePlayback(_audioUri)
            }

            val cvVoice = binding.cvVoice
            val onClickVoiceListener = ViewClickListener(12, this, _audioUri)
            cvVoice.setOnClickListener(onClickVoiceListener)
        }
    }

    fun togglePlayback(audioUri: String) {
        // From INIT the state becomes PAUSE before the sound starts; after that each call swaps
        // PAUSE and PLAY and pauses or resumes the current player, and nothing happens if there is
        // no player.
        when (viewModel.audioMode) {
            PlaybackState.INIT -> {
                viewModel.audioMode = PlaybackState.PAUSE
                audioPlayer.playSound(
                    audioUri,
                    ActionDispatcher(this, 7)
                )
            }
            PlaybackState.PAUSE -> {
                viewModel.audioMode = PlaybackState.PLAY
                audioPlayer.player?.pause()
            }
            PlaybackState.PLAY -> {
                viewModel.audioMode = PlaybackState.PAUSE
                audioPlayer.player?.start()
            }
        }
        updatePlayIcon()
    }

    fun updatePlayIcon() {
        val playIcon = binding.ivVoice
        // INIT shows the sound icon, PAUSE the pause icon and PLAY the play icon.
        val drawable = when (viewModel.audioMode) {
            PlaybackState.INIT -> R.drawable.ic_sound
            PlaybackState.PAUSE -> R.drawable.ic_pause
            PlaybackState.PLAY -> R.drawable.ic_play
        }
        playIcon.setImageResource(drawable)
    }
}
