/*
 * Holds one answer choice of an exercise as read from JSON, with each property bound to its JSON
 * key by JsonFieldName; every field except id, exerciseId, order and index has a default.
 * Parcelize makes it Parcelable, and toExerciseChoiceViewModel builds an ExerciseChoiceViewModel
 * by picking display text and audio from these fields.
 */
package com.solvedor.android.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import app.viewmodel.ExerciseChoiceViewModel

import java.util.UUID

import json.JsonFieldName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class, so its annotated properties stay
 * intact.
 */
@Keep
@Parcelize
data class ExerciseChoice(
        @JsonFieldName("id") val id: UUID,
        @JsonFieldName("exercise_id") val exerciseId: UUID,
        @JsonFieldName("text") val text: String? = null,
        @JsonFieldName("text_label") val textLabel: String? = null,
        @JsonFieldName("out_lang_text") val outLangText: String? = null,
        @JsonFieldName("in_lang_text") val inLangText: String? = null,
        @JsonFieldName("learn_lang_text") val learnLangText: String? = null,
        @JsonFieldName("out_lang_text_label") val outLangTextLabel: String? = null,
        @JsonFieldName("image_name") val imageName: String? = null,
        @JsonFieldName("image_uri") val imageUri: String? = null,
        @JsonFieldName("emoji_codes") val emojiCodes: List<Int >? = listOf(),
        @JsonFieldName("in_lang_symbol") val inLangSymbol: String? = null,
        @JsonFieldName("in_lang_locale") val inLangLocale: String? = null,
        @JsonFieldName("out_lang_symbol") val outLangSymbol: String? = null,
        @JsonFieldName("out_lang_locale") val outLangLocale: String? = null,
        @JsonFieldName("audible_text") val audibleText: String? = null,
        @JsonFieldName("audible_text_audio_uri") val audibleTextAudioUri: String? = null,
        @JsonFieldName("audible_text_slow_audio_uri") val audibleSlowTextAudioUri: String? = null,
        @JsonFieldName("premium_audible_text_audio_uri") val premiumAudibleTextAudioUri: String? = null,
        @JsonFieldName("in_lang_grammatical_entity_id") val inLangGrammaticalEntityId: String? = null,
        @JsonFieldName("in_lang_grammatical_entity_type") val inLangGrammaticalEntityType: String? = null,
        @JsonFieldName("order") val order: Int,
        @JsonFieldName("index") val index: Int,
        @JsonFieldName("solution_key") val solutionKey: String? = null
) : Parcelable {

    // Prefers the premium audio, falls back to the regular one
    private val audioUri: String?
        get() = when {
            // An empty string counts as absent, so an empty premium URI falls through to the
            // regular one.
            premiumAudibleTextAudioUri?.isNotEmpty() == true -> premiumAudibleTextAudioUri
            // If both URIs are null or empty, the result is null.
            audibleTextAudioUri?.isNotEmpty() == true -> audibleTextAudioUri
            else -> null
        }

    // A label of null or "" gives text, which may itself be null; for example, textLabel "" and
    // text "cat" give "cat".
    val textLabelOrText: String?
        get() = if (textLabel.isNullOrEmpty()) text else textLabel

    fun toExerciseChoiceViewModel(): ExerciseChoiceViewModel {
        // outLangText wins as display text, else textLabelOrText; index is passed before order,
        // and since both are Int a swap would still compile.
        return ExerciseChoiceViewModel(
                id,
                exerciseId,
                outLangText ?: textLabelOrText,
                outLangText,
                imageName,
                imageUri,
                emojiCodes,
                false,
                false,
                false,
                index,
                order,
                audioUri,
                null
        )
    }
}
