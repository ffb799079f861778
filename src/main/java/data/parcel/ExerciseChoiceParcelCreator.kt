/*
 * Rebuilds an ExerciseChoice from a Parcel by reading its values in one fixed order. A Parcel
 * stores no field names, so the writing side must write the same types in exactly this sequence,
 * or every later value is misread. Each read value goes to the constructor argument at the same
 * position, even where the local name differs from the parameter name.
 */
package data.parcel

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.data.model.ExerciseChoice
import java.util.UUID

class ExerciseChoiceParcelCreator() : Parcelable.Creator<ExerciseChoice> {
    // Overload that ignores its int argument.
    constructor(i: Int) : this()

    override fun createFromParcel(parcel: Parcel): ExerciseChoice {
        // A null UUID can be read here, but the !! at construction then throws
        // NullPointerException.
        val id: UUID? = parcel.readSerializable() as UUID?
        val exerciseId: UUID? = parcel.readSerializable() as UUID?
        val text: String? = parcel.readString()
        val translation: String? = parcel.readString()
        val transliteration: String? = parcel.readString()
        val audio: String? = parcel.readString()
        val image: String? = parcel.readString()
        val hint: String? = parcel.readString()
        val note: String? = parcel.readString()
        val description: String? = parcel.readString()
        var answerIndexes: ArrayList<Int>? = null
        // An int flag marks whether the list is present: 0 gives null. Otherwise a count follows
        // and then that many ints, so 1, 3, 5, 6, 7 reads as [5, 6, 7]. A count of zero or less
        // yields an empty list.
        if (parcel.readInt() != 0) {
            var answerIndexesSize: Int = parcel.readInt()
            var answerIndexesArr: ArrayList<Int> = ArrayList<Int>(answerIndexesSize)
             while (answerIndexesSize > 0) {
                answerIndexesArr.add(parcel.readInt())
                answerIndexesSize--
            }
            answerIndexes = answerIndexesArr
        }
        var phonetic: String? = parcel.readString()
        var levelCefr: String? = parcel.readString()
        var noteVi: String? = parcel.readString()
        var noteAr: String? = parcel.readString()
        var noteRu: String? = parcel.readString()
        var noteZh: String? = parcel.readString()
        var descriptionVi: String? = parcel.readString()
        var descriptionAr: String? = parcel.readString()
        var descriptionRu: String? = parcel.readString()
        var descriptionZh: String? = parcel.readString()
        // These two ints are read directly with no presence flag, so they can never be null.
        var approximationScore: Int = parcel.readInt()
        var sortIndex: Int = parcel.readInt()
        var comment: String? = parcel.readString()
        return ExerciseChoice(
            id = id!!,
            exerciseId = exerciseId!!,
            text = text,
            textLabel = translation,
            outLangText = transliteration,
            inLangText = audio,
            learnLangText = image,
            outLangTextLabel = hint,
            imageName = note,
            imageUri = description,
            emojiCodes = answerIndexes,
            inLangSymbol = phonetic,
            inLangLocale = levelCefr,
            outLangSymbol = noteVi,
            outLangLocale = noteAr,
            audibleText = noteRu,
            audibleTextAudioUri = noteZh,
            audibleSlowTextAudioUri = descriptionVi,
            premiumAudibleTextAudioUri = descriptionAr,
            inLangGrammaticalEntityId = descriptionRu,
            inLangGrammaticalEntityType = descriptionZh,
            order = approximationScore,
            index = sortIndex,
            solutionKey = comment
        )
    }

    /**
     * The array is filled with nulls and sized as requested, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<ExerciseChoice?> {
        return arrayOfNulls(size)
    }
}
