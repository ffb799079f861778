package exercise.view

import app.exercises2.ActionButtonState
import app.viewmodel.ExerciseChoiceViewModel

/**
 * Callback for the choice fragment: plays a single audio text (kind 0)
 * or the audio of all given choices (any other kind).
 */
class ChoicesCallback(
    @JvmField val owner: ChoiceExerciseFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a single String.
                val audioText = value as String
                owner.playAudio(audioText)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val choices = value as List<ExerciseChoiceViewModel>
                // Puts the action button back to a disabled CHECK and resets before the list
                // plays.
                owner.setActionButtonState(ActionButtonState.CHECK, false)
                owner.resetLearningBase()
                owner.playAudioList(
                    choices.map { choice ->
                        choice.audibleTextAudioUri ?: ""
                    },
                )
            }
        }
    }
}
