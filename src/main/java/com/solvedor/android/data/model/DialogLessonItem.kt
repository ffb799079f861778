/*
 * Holds one line of a lesson dialog, filled by Gson from snake_case JSON keys, and turns it into a
 * DialogItemViewModel for display. @Keep stops shrinking from renaming the fields Gson sets.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import app.viewmodel.DialogItemViewModel
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class DialogLessonItem(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("alignment")
    val alignment: TextBubbleAlignment,
    @SerializedName("premium_audible_text_audio_uri")
    val premiumAudibleTextAudioUri: String?,
    @SerializedName("audible_text_audio_uri")
    val audibleTextAudioUri: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_translation")
    val textTranslation: String?,
    @SerializedName("explanation")
    val explanation: String?
) {
    /**
     * Passes all seven fields by position in declaration order, so the view model's constructor
     * must list them the same way; swapping two String? arguments would still compile.
     */
    fun toDialogItemViewModel(): DialogItemViewModel {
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
