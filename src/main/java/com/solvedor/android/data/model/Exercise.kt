/*
 * Holds one exercise record, with each property tied to a JSON key through annotations, and lets
 * it travel between Android components as a Parcelable. writeToParcel writes every property in one
 * fixed sequence, and CREATOR supplies the object that rebuilds instances. The reading side must
 * consume values in exactly this sequence and with the same encodings, so any change to the writer
 * must be matched there.
 */
package com.solvedor.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonFieldName
import data.parcel.ExerciseParcelCreator
import java.util.UUID

@Keep
data class Exercise(
    @field:JsonFieldName("id")
    val id: UUID,

    @field:JsonFieldName("test_id")
    val testId: UUID,

    @field:JsonFieldName("exerciseSetId")
    val exerciseSetId: UUID? = null,

    @field:JsonFieldName("exercise_type")
    val exerciseType: ExerciseType,

    @field:JsonFieldName("in_lang_text")
    val inLangText: String? = null,

    @field:JsonFieldName("in_lang_symbol")
    val inLangSymbol: String,

    @field:JsonFieldName("out_lang_symbol")
    val outLangSymbol: String,

    @field:JsonFieldName("in_lang_locale")
    val inLangLocale: String? = null,

    @field:JsonFieldName("out_lang_locale")
    val outLangLocale: String? = null,

    @field:JsonFieldName("objective")
    val objective: String,

    @field:JsonFieldName("objective_learn_lang")
    val objectiveLearnLang: String? = null,

    @field:JsonFieldName("objective_force_out_lang")
    val objectiveForceOutLang: Boolean = false,

    @field:JsonFieldName("order_matters")
    val orderMatters: Boolean = false,

    @field:JsonFieldName("multiple_choice_allowed")
    val multipleChoiceAllowed: Boolean = false,

    @field:JsonFieldName("text")
    val text: String? = null,

    @field:JsonFieldName("text_label")
    val textLabel: String? = null,

    @field:JsonFieldName("text_translation")
    val textTranslation: String? = null,

    @field:JsonFieldName("out_lang_text")
    val outLangText: String? = null,

    @field:JsonFieldName("out_lang_text_label")
    val outLangTextLabel: String? = null,

    @field:JsonFieldName("keyboard_reusable")
    val keyboardReusable: Boolean = false,

    @field:JsonFieldName("choices_reusable")
    val choicesReusable: Boolean = false,

    @field:JsonFieldName("choices_show_text")
    val choicesShowText: Boolean = false,

    @field:JsonFieldName("emoji_codes")
    val emojiCodes: List<Int>? = listOf(),

    @field:JsonFieldName("image_name")
    val imageName: String? = null,

    @field:JsonFieldName("image_uri")
    val imageUri: String? = null,

    @field:JsonFieldName("choices")
    val choices: List<ExerciseChoice> = listOf(),

    @field:JsonFieldName("solutions")
    val solutions: List<ExerciseChoice> = listOf(),

    @field:JsonFieldName("comment")
    val comment: String? = null,

    @field:JsonFieldName("sentences")
    val sentences: List<String>? = listOf(),

    @field:JsonFieldName("array")
    val array: List<List<String>>? = listOf(),

    @field:JsonFieldName("audible_text")
    val audibleText: String? = null,

    @field:JsonFieldName("audible_text_audio_uri")
    val audibleTextAudioUri: String? = null,

    @field:JsonFieldName("premium_audible_text_audio_uri")
    val premiumAudibleTextAudioUri: String? = null,

    @field:JsonFieldName("keyboard")
    val keyboard: List<String>? = null,

    @field:JsonFieldName("keyboard_keys_must_be_exhausted")
    val keyboardKeysMustBeExhausted: Boolean = true
) : Parcelable {
    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The UUIDs go through Java serialization. exerciseSetId may be null, which
        // writeSerializable records without failing.
        dest.writeSerializable(this.id)
        dest.writeSerializable(this.testId)
        dest.writeSerializable(this.exerciseSetId)
        // The enum is stored by its constant name, so renaming a constant changes what gets
        // written and what the reader must match.
        dest.writeString(this.exerciseType.name)
        dest.writeString(this.inLangText)
        dest.writeString(this.inLangSymbol)
        dest.writeString(this.outLangSymbol)
        dest.writeString(this.inLangLocale)
        dest.writeString(this.outLangLocale)
        dest.writeString(this.objective)
        dest.writeString(this.objectiveLearnLang)
        // Booleans are encoded as ints, with true written as 1 and false as 0, here and in the
        // later flags.
        dest.writeInt(if (this.objectiveForceOutLang) 1 else 0)
        dest.writeInt(if (this.orderMatters) 1 else 0)
        dest.writeInt(if (this.multipleChoiceAllowed) 1 else 0)
        dest.writeString(this.text)
        dest.writeString(this.textLabel)
        dest.writeString(this.textTranslation)
        dest.writeString(this.outLangText)
        dest.writeString(this.outLangTextLabel)
        dest.writeInt(if (this.keyboardReusable) 1 else 0)
        dest.writeInt(if (this.choicesReusable) 1 else 0)
        dest.writeInt(if (this.choicesShowText) 1 else 0)
        // A presence flag comes first so the reader can tell null from an empty list. For example,
        // null writes only 0, while [5, 7] writes 1, 2, 5, 7.
        if (this.emojiCodes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.emojiCodes.size)
            for (emojiCode in this.emojiCodes) {
                dest.writeInt(emojiCode)
            }
        }
        dest.writeString(this.imageName)
        dest.writeString(this.imageUri)
        // choices and solutions are non-null, so each is written as a size with no presence flag.
        // Each element then writes itself with the same flags.
        dest.writeInt(this.choices.size)
        for (choice in this.choices) {
            choice.writeToParcel(dest, flags)
        }
        dest.writeInt(this.solutions.size)
        for (solution in this.solutions) {
            solution.writeToParcel(dest, flags)
        }
        dest.writeString(this.comment)
        // writeStringList records a null list on its own, so sentences needs no separate presence
        // flag.
        dest.writeStringList(this.sentences)
        // This uses the same flag, size and elements layout as emojiCodes, with each inner list
        // written through writeStringList.
        if (this.array == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.array.size)
            for (arrayList in this.array) {
                dest.writeStringList(arrayList)
            }
        }
        dest.writeString(this.audibleText)
        dest.writeString(this.audibleTextAudioUri)
        dest.writeString(this.premiumAudibleTextAudioUri)
        dest.writeStringList(this.keyboard)
        // This is the last value written. A new property needs to be added at the same position in
        // both the writer and the reader.
        dest.writeInt(if (this.keyboardKeysMustBeExhausted) 1 else 0)
    }

    // Prefers the premium audio URI, falling back to the regular one; empty values count as missing.
    fun getAudioUri(): String? {
        // An empty string counts as missing. For example, premium "" with regular "a.mp3" returns
        // "a.mp3", and if both are null or empty the result is null.
        return premiumAudibleTextAudioUri?.let { if (it.isNotEmpty()) premiumAudibleTextAudioUri else null }
            ?: audibleTextAudioUri?.let { if (it.isNotEmpty()) audibleTextAudioUri else null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Exercise> = ExerciseParcelCreator(0)
    }
}
