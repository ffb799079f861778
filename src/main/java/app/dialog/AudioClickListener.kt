/*
 * Click listener that makes its view holder toggle playback of one audio URI, passing the
 * auto-start flag.
 */
package app.dialog

import android.view.View

internal class AudioClickListener(
    private val owner: DialogItemViewHolder2,
    private val audioUri: String,
    private val autoStart: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.togglePlayback(audioUri, autoStart)
    }
}
