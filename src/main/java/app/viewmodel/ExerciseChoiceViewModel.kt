/*
 * Models one answer choice of an exercise: its texts, optional image, emoji codes and audio,
 * per-choice state such as checked, correct, flipped or typed input, and its keys. writeToParcel
 * flattens every field, nested keys included, in a fixed order, and CREATOR hands reading to
 * ExerciseParcelCreator, which must consume the values in that same order.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class ExerciseChoiceViewModel(
        val id: UUID,
        val exerciseId: UUID,
        val text: String? = null,
        val outLangText: String? = null,
        val imageName: String? = null,
        val imageUri: String? = null,
        val emojiCodes: List<Number>? = listOf(),
        var isChecked: Boolean = false,
        var isCorrect: Boolean = false,
        var isIncorrect: Boolean = false,
        val index: Int,
        val order: Int,
        val audibleTextAudioUri: String? = null,
        var inputText: String? = null,
        val keysList: MutableList<KeyViewModel> = mutableListOf(),
        val isHighlighted: Boolean = false,
        var isFlipped: Boolean = false): Parcelable {
    /**
     * Because && binds before ||, an empty imageName still counts as media while an empty imageUri
     * does not.
     */
    fun hasMedia(): Boolean {
        return imageName != null ||
                imageUri != null && imageUri.isNotEmpty() ||
                !emojiCodes.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(id)
        out.writeSerializable(exerciseId)
        out.writeString(text)
        out.writeString(outLangText)
        out.writeString(imageName)
        out.writeString(imageUri)
        // A leading flag marks whether the emoji list is present
        if (emojiCodes == null) {
            out.writeInt(0)
        } else {
            // An empty list writes 1 then 0, which keeps it distinct from null.
            out.writeInt(1)
            out.writeInt(emojiCodes.size)
            for (code in emojiCodes) {
                out.writeInt(code.toInt())
            }
        }
        out.writeInt(if (isChecked) 1 else 0)
        out.writeInt(if (isCorrect) 1 else 0)
        out.writeInt(if (isIncorrect) 1 else 0)
        out.writeInt(index)
        out.writeInt(order)
        out.writeString(audibleTextAudioUri)
        out.writeString(inputText)
        out.writeInt(keysList.size)
        // Keys are written inline with no class name, so a reader must take the count and then
        // each key in KeyViewModel's own layout.
        for (key in keysList) {
            key.writeToParcel(out, flags)
        }
        out.writeInt(if (isHighlighted) 1 else 0)
        out.writeInt(if (isFlipped) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExerciseChoiceViewModel> = ExerciseParcelCreator()
    }
}
