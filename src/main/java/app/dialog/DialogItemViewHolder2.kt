/*
 * Binds one dialog line to a chat-bubble row: it styles the bubble by alignment, shows the
 * translation and explanation sections when they have text, and drives the line's audio clip.
 * Playback state lives in the DialogItemViewModel rather than the holder, so it survives
 * rebinding. togglePlayback moves that state and drives the shared SoundPlayer, and updatePlayIcon
 * turns it into an icon. The holder also listens to the player, so starting another clip resets
 * this row. bind must run first, because the other methods read the lateinit model.
 */
package app.dialog

import android.view.animation.AnimationUtils
import app.audio.sound.DialogAudioListener
import app.audio.sound.SoundPlayer
import app.databinding.DialogItemBinding
import app.exercise.ui.ExerciseViewUtils
import extensions.hide
import extensions.show
import app.viewmodel.DialogItemViewModel
import app.viewmodel.PlaybackState
import com.solvedor.android.R
import com.solvedor.android.data.model.TextBubbleAlignment

internal class DialogItemViewHolder2(
	private val viewBinding: DialogItemBinding,
	private val audioPlayer: SoundPlayer,
	val onItemPressed: DialogItemAction,
	val onGeneralShown: DialogItemAction
) : DialogViewHolder(viewBinding), DialogAudioListener {
	
	/**
	 * Set by bind; togglePlayback and updatePlayIcon read it without checking.
	 */
	lateinit var dialogItemViewModel: DialogItemViewModel
	
	override fun onOtherAudioStarted(audioUri: String) {
		// The row whose clip just started keeps its state; every other bound row goes back to INIT
		// and shows the sound icon again.
		if (::dialogItemViewModel.isInitialized && dialogItemViewModel.getAudioUri() != audioUri) {
			dialogItemViewModel.audioMode = PlaybackState.INIT
			updatePlayIcon()
		}
	}
	override fun bind(dialogItemViewModel: DialogItemViewModel) {
		this.dialogItemViewModel = dialogItemViewModel
		// Registers on each bind so this row hears when another row's clip starts.
		audioPlayer.listeners.add(this)
		
		val context = itemView.context
		val animation = AnimationUtils.loadAnimation(context, R.anim.anim_transfer_start)

		viewBinding.bubbleView.setAnimation(animation)
		val speaker = dialogItemViewModel.alignment
		val tvUserMessage = viewBinding.tvText
		// Only LEFT bubbles get the start-side background and button text colour; every other
		// alignment, GENERAL included, is transparent with normal text colour.
		when (speaker) {
			TextBubbleAlignment.LEFT -> {
				val bgRes = R.drawable.bg_bubble_background_start
				tvUserMessage.setBackgroundResource(bgRes)
				ExerciseViewUtils.setTextColorFromAttr(itemView, R.attr.textButtonColor, tvUserMessage)
			}
			else -> {
				tvUserMessage.setBackgroundResource(android.R.color.transparent)
				ExerciseViewUtils.setTextColorFromAttr(itemView, R.attr.textColor, tvUserMessage)
			}
		}
		
		tvUserMessage.text = dialogItemViewModel.text
		
		val descriptionLayout = viewBinding.llTipSections
		val text = dialogItemViewModel.explanation
		val translation = dialogItemViewModel.textTranslation
		// The section appears when either text is present, and each half is then shown or hidden
		// on its own; the bubble is clickable only in this case.
		if (!translation.isNullOrEmpty() || !text.isNullOrEmpty()) {
			descriptionLayout.show()
			val descriptionTitle = viewBinding.tvTranslation
			val textView = viewBinding.tvTranslationLabel
			if (!translation.isNullOrEmpty()) {
				descriptionTitle.apply {
					this.text = translation
					show()
				}
				textView.show()
			} else {
				descriptionTitle.hide()
				textView.hide()
			}
			val tvDescription = viewBinding.tvExplanation
			if (!text.isNullOrEmpty()) {
				tvDescription.text = text
				tvDescription.show()
				viewBinding.tvExplanationLabel.show()
			} else {
				tvDescription.hide()
				viewBinding.tvExplanationLabel.hide()
			}
			tvUserMessage.setOnClickListener { onItemPressed() }
		} else {
			descriptionLayout.hide()
			tvUserMessage.setOnClickListener(null)
			tvUserMessage.isClickable = false
		}

		val isGeneral = dialogItemViewModel.alignment == TextBubbleAlignment.GENERAL
		updatePlayIcon()
		val audioUri = dialogItemViewModel.getAudioUri()
		if (audioUri != null) {
			// Only the first bind starts the clip; a rebind after scrolling keeps its state.
			if (!dialogItemViewModel.autoPlayed) {
				dialogItemViewModel.autoPlayed = true
				// Starting from INIT, this begins the clip at once.
				togglePlayback(audioUri, isGeneral)
			}
			viewBinding.cardView.setOnClickListener(AudioClickListener(this, audioUri, isGeneral))
		} else {
			viewBinding.cardView.setOnClickListener(null)
		}
	}
	
	
	/**
	 * Moves to the next playback state, drives the player accordingly and updates the icon
	 */
	fun togglePlayback(audio: String, isGeneral: Boolean) {
		// INIT goes to PAUSE and starts the clip with a callback; PAUSE goes to PLAY and pauses
		// the player; PLAY goes to PAUSE and resumes it. So PAUSE means the clip is playing. If
		// player is null, only the state and icon change.
		when (dialogItemViewModel.audioMode) {
			PlaybackState.INIT -> {
				dialogItemViewModel.audioMode = PlaybackState.PAUSE
				val callback = ResetAudioLambda(this, isGeneral)
				audioPlayer.playSound(audio, callback)
			}
			PlaybackState.PAUSE -> {
				dialogItemViewModel.audioMode = PlaybackState.PLAY
				audioPlayer.player?.pause()
			}
			PlaybackState.PLAY -> {
				dialogItemViewModel.audioMode = PlaybackState.PAUSE
				audioPlayer.player?.start()
			}
		}
		updatePlayIcon()
	}
	
	/**
	 * The icon shows the next action: sound for INIT, pause while the clip plays (PAUSE), and play
	 * while it is paused (PLAY).
	 */
	fun updatePlayIcon() {
		viewBinding.playIcon.setImageResource(
			when (dialogItemViewModel.audioMode) {
				PlaybackState.INIT	-> R.drawable.ic_sound
				PlaybackState.PAUSE	-> R.drawable.ic_pause
				PlaybackState.PLAY	-> R.drawable.ic_play
			}
		)
	}
}
