package com.solvedor.android.data.model

import androidx.annotation.Keep
import app.viewmodel.DialogItemViewModel
import ka.b_2
import java.util.UUID

@Keep
data class DialogLessonItem(
    @b_2("id")
    val id: UUID,
    @b_2("alignment")
    val alignment: TextBubbleAlignment,
    @b_2("premium_audible_text_audio_uri")
    val premiumAudibleTextAudioUri: String?,
    @b_2("audible_text_audio_uri")
    val audibleTextAudioUri: String?,
    @b_2("text")
    val text: String?,
    @b_2("text_translation")
    val textTranslation: String?,
    @b_2("explanation")
    val explanation: String?
) {
    fun toDialogItemViewModel(): DialogItemViewModel {
        // Arguments are positional and five share type String?, so a swapped pair still compiles.
        // Their order must match the DialogItemViewModel constructor, or fields such as the two
        // audio URIs end up exchanged.
        return DialogItemViewModel(
            id,
            alignment,
            premiumAudibleTextAudioUri,
            audibleTextAudioUri,
            text,
            textTranslation,
            explanation
        )
    }
}
