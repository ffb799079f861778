/*
 * Holds one dialog line for display: its bubble alignment, text, translation, explanation and
 * playback state. It also chooses which of its two audio sources to play.
 */
package app.viewmodel

import com.solvedor.android.data.model.TextBubbleAlignment
import java.io.Serializable
import java.util.UUID

data class DialogItemViewModel(
    val id: UUID,
    val alignment: TextBubbleAlignment,
    val premiumAudibleTextAudioUri: String? = null,
    val audibleTextAudioUri: String? = null,
    val text: String? = null,
    val textTranslation: String? = null,
    val explanation: String? = null,
    var audioMode: PlaybackState = PlaybackState.INIT,
) : Serializable {

    /** Set on the line's first bind, which starts its audio; later binds leave playback alone. */
    var autoPlayed = false

    /**
     * Uses the premium URI first; a null or empty value falls through to the regular URI, and it
     * returns null when both are null or empty.
     */
    fun getAudioUri(): String? {
        return if (premiumAudibleTextAudioUri?.isNotEmpty() == true) premiumAudibleTextAudioUri
        else if (audibleTextAudioUri?.isNotEmpty() == true) audibleTextAudioUri
        else null
    }
}
