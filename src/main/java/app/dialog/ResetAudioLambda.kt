/*
 * Callback that sets a DialogItemViewHolder2's audio state back to INIT, refreshes its icon and,
 * if notifyFinished is set, calls onGeneralShown.
 */
package app.dialog

import app.viewmodel.PlaybackState

internal class ResetAudioLambda(
    private val owner: DialogItemViewHolder2,
    private val notifyFinished: Boolean
) : () -> Unit {
    override operator fun invoke() {
        owner.dialogItemViewModel.audioMode = PlaybackState.INIT
        owner.updatePlayIcon()
        if (notifyFinished) {
            owner.onGeneralShown.invoke()
        }
    }
}
