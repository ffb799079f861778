/*
 * Rebuilds an ExerciseChoiceViewModel from a Parcel by reading fields in a fixed order and passing
 * them to the constructor by position. Whatever writes the parcel must use exactly this order and
 * these types, or every later read is misaligned.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class ExerciseParcelCreator : Parcelable.Creator<ExerciseChoiceViewModel> {
    override fun createFromParcel(parcel: Parcel): ExerciseChoiceViewModel {

        val id = parcel.readSerializable() as UUID
        val exerciseId = parcel.readSerializable() as UUID
        val text = parcel.readString()
        val textTranslation = parcel.readString()
        val imageResName = parcel.readString()
        val imageUri = parcel.readString()
        // Emoji codes are optional: a 0 flag means null, and otherwise a count precedes that many
        // ints. For example, the ints 1, 2, a, b give the two-element list [a, b].
        val emojiCodes = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            List(size) {
                parcel.readInt()
            }
        }
        val isSelected = parcel.readInt() != 0
        val isSolved = parcel.readInt() != 0
        val isMistake = parcel.readInt() != 0
        val sortIndex = parcel.readInt()
        val dropZoneIndex = parcel.readInt()
        val audibleTextAudioUri = parcel.readString()
        val inputText = parcel.readString()
        // Keys are read as a count followed by that many KeyViewModel entries, each consuming its
        // own fields from the current parcel position. The list is then copied into a mutable one
        // for the constructor.
        val keys = List(parcel.readInt()) {
            KeyViewModel.CREATOR.createFromParcel(parcel)
        }
        val isOptional = parcel.readInt() != 0
        val isPremium = parcel.readInt() != 0

        return ExerciseChoiceViewModel(
            id,
            exerciseId,
            text,
            textTranslation,
            imageResName,
            imageUri,
            emojiCodes,
            isSelected,
            isSolved,
            isMistake,
            sortIndex,
            dropZoneIndex,
            audibleTextAudioUri,
            inputText,
            keys.toMutableList(),
            isOptional,
            isPremium
        )
    }

    override fun newArray(size: Int): Array<ExerciseChoiceViewModel?> {
        return arrayOfNulls(size)
    }
}
