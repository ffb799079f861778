/*
 * Rebuilds an Exercise from a Parcel by reading its values in one fixed order that must match the
 * writing side exactly. Nested choice lists are read by creating an ExerciseChoiceParcelCreator
 * for each element, so that creator's field layout is embedded inside this one. Each value goes to
 * the constructor argument at the same position, whatever its local name.
 */
package data.parcel

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import java.util.UUID

class ExerciseParcelCreator() : Parcelable.Creator<Exercise> {
    // Overload that ignores its int argument.
    constructor(i: Int) : this()

    override fun createFromParcel(parcel: Parcel): Exercise {
        val id: UUID? = parcel.readSerializable() as UUID?
        val setId: UUID? = parcel.readSerializable() as UUID?
        val languageId: UUID? = parcel.readSerializable() as UUID?
        val type: ExerciseType? = ExerciseType.valueOf(parcel.readString()!!)
        val question: String? = parcel.readString()
        val answer: String? = parcel.readString()
        val hint: String? = parcel.readString()
        val explanation: String? = parcel.readString()
        val audio: String? = parcel.readString()
        val image: String? = parcel.readString()
        val comment: String? = parcel.readString()
        // Booleans are stored as ints, and any nonzero value reads as true.
        val isActive: Boolean = parcel.readInt() != 0
        val isPublic: Boolean = parcel.readInt() != 0
        val isFavourite: Boolean = parcel.readInt() != 0
        val createdAt: String? = parcel.readString()
        val updatedAt: String? = parcel.readString()
        val author: String? = parcel.readString()
        val source: String? = parcel.readString()
        val notes: String? = parcel.readString()
        val allowTypingSpaceBar: Boolean = parcel.readInt() != 0
        val allowTypingExtraQuotes: Boolean = parcel.readInt() != 0
        val disablePronunciation: Boolean = parcel.readInt() != 0
        var answerIndexes: ArrayList<Int>? = null
        // A flag of 0 leaves the list null. Otherwise a count follows and then that many ints.
        if (parcel.readInt() != 0) {
            var answerIndexesSize: Int = parcel.readInt()
            val answerIndexesArr: ArrayList<Int> = ArrayList<Int>(answerIndexesSize)
             while (answerIndexesSize > 0) {
                answerIndexesArr.add(parcel.readInt())
                answerIndexesSize--
            }
            answerIndexes = answerIndexesArr
        }
        var answerFormatted: String? = parcel.readString()
        var questionFormatted: String? = parcel.readString()
        // The choice list has no presence flag and is never null. The count is read first, and
        // then each ExerciseChoice is read in turn from the same parcel. A count of 2 consumes two
        // full choice layouts.
        var choicesSize = parcel.readInt()
        var choices: ArrayList<ExerciseChoice> = ArrayList<ExerciseChoice>(choicesSize)
         while (choicesSize > 0) {
            choices.add(ExerciseChoiceParcelCreator(0).createFromParcel(parcel))
            choicesSize--
        }
        // The extra choices use the same count-then-elements format and end up in the solutions
        // argument.
        var extraChoicesSize: Int = parcel.readInt()
        var choicesExtra: ArrayList<ExerciseChoice> = ArrayList<ExerciseChoice>(extraChoicesSize)
         while (extraChoicesSize > 0) {
            choicesExtra.add(ExerciseChoiceParcelCreator(0).createFromParcel(parcel))
            extraChoicesSize--
        }
        var tag: String? = parcel.readString()
        // createStringArrayList reads its own length marker, so it can return null without a
        // separate flag.
        var tags: java.util.ArrayList<String>? = parcel.createStringArrayList()
        var answerGroups: ArrayList<java.util.ArrayList<String>?>? = null
        // A flag, then a count, then that many string lists. Each inner list may itself be null.
        if (parcel.readInt() != 0) {
            var answerGroupsSize: Int = parcel.readInt()
            var answerGroupsArr: ArrayList<java.util.ArrayList<String>?> = ArrayList<java.util.ArrayList<String>?>(answerGroupsSize)
             while (answerGroupsSize > 0) {
                answerGroupsArr.add(parcel.createStringArrayList())
                answerGroupsSize--
            }
            answerGroups = answerGroupsArr
        }
        var abbreviation: String? = parcel.readString()
        var polarity: String? = parcel.readString()
        var expectedInput: String? = parcel.readString()
        var sentenceWords: java.util.ArrayList<String>? = parcel.createStringArrayList()
        var wordOrder: Boolean = parcel.readInt() != 0
        // Null values for id, setId, type, answer, hint or image throw NullPointerException here.
        // The cast of answerGroups is not checked element by element.
        return Exercise(
            id = id!!,
            testId = setId!!,
            exerciseSetId = languageId,
            exerciseType = type!!,
            inLangText = question,
            inLangSymbol = answer!!,
            outLangSymbol = hint!!,
            inLangLocale = explanation,
            outLangLocale = audio,
            objective = image!!,
            objectiveLearnLang = comment,
            objectiveForceOutLang = isActive,
            orderMatters = isPublic,
            multipleChoiceAllowed = isFavourite,
            text = createdAt,
            textLabel = updatedAt,
            textTranslation = author,
            outLangText = source,
            outLangTextLabel = notes,
            keyboardReusable = allowTypingSpaceBar,
            choicesReusable = allowTypingExtraQuotes,
            choicesShowText = disablePronunciation,
            emojiCodes = answerIndexes,
            imageName = answerFormatted,
            imageUri = questionFormatted,
            choices = choices,
            solutions = choicesExtra,
            comment = tag,
            sentences = tags,
            array = answerGroups as List<List<String>>?,
            audibleText = abbreviation,
            audibleTextAudioUri = polarity,
            premiumAudibleTextAudioUri = expectedInput,
            keyboard = sentenceWords,
            keyboardKeysMustBeExhausted = wordOrder
        )
    }

    override fun newArray(size: Int): Array<Exercise?> {
        return arrayOfNulls(size)
    }
}
