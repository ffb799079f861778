/*
 * Rebuilds an ExerciseSet from a Parcel by reading values in an order that must match the writing
 * side exactly. Dates and ids are read as serialized objects. Optional values sit behind an int
 * flag, and each read value goes to the constructor argument at the same position.
 */
package data.parcel

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.Properties
import com.solvedor.android.data.model.Tag
import java.util.Date
import java.util.UUID

class ExerciseSetParcelCreator() : Parcelable.Creator<ExerciseSet> {
    // Overload that ignores its int argument.
    constructor(i: Int) : this()

    override fun createFromParcel(parcel: Parcel): ExerciseSet {
        val name: String? = parcel.readString()
        val createdAt: Date? = parcel.readSerializable() as Date?
        val isActive: Boolean = parcel.readInt() != 0
        val languageId: UUID? = parcel.readSerializable() as UUID?
        val title: String? = parcel.readString()
        val description: String? = parcel.readString()
        val color: String? = parcel.readString()
        val icon: String? = parcel.readString()
        val code: String? = parcel.readString()
        // When the flag is 0, the level is null and no string is read. Otherwise the next string
        // must name a LanguageLevel constant.
        val level: LanguageLevel? = if (parcel.readInt() == 0) {
            null
        } else {
            LanguageLevel.valueOf(parcel.readString()!!)
        }
        val author: String? = parcel.readString()
        val isPublic: Boolean = parcel.readInt() != 0
        val updatedAt: Date? = parcel.readSerializable() as Date?
        val tag: String? = parcel.readString()
        var items: ArrayList<Any?>? = null
        // A flag, then a count, then that many serialized objects of any type. The later cast to
        // List<Tag> checks no element, so a wrong type fails only when that element is used as a
        // Tag.
        if (parcel.readInt() != 0) {
            var itemsSize: Int = parcel.readInt()
            var itemsArr: ArrayList<Any?> = ArrayList<Any?>(itemsSize)
             while (itemsSize > 0) {
                itemsArr.add(parcel.readSerializable())
                itemsSize--
            }
            items = itemsArr
        }
        var properties: Properties? = parcel.readSerializable() as Properties?
        var isFavourite: Boolean = parcel.readInt() != 0
        // Null values for createdAt, languageId, color or author throw NullPointerException here.
        return ExerciseSet(
            chapterRef = name,
            createdAt = createdAt!!,
            enabled = isActive,
            id = languageId!!,
            imageSubstituteColor = title,
            inLangHeading = description,
            inLangSymbol = color!!,
            key = icon,
            langCompositeKey = code,
            level = level,
            outLangSymbol = author!!,
            premium = isPublic,
            updatedAt = updatedAt,
            outLangDescription = tag,
            tags = items as List<Tag>?,
            properties = properties,
            isExerciseDone = isFavourite
        )
    }

    override fun newArray(size: Int): Array<ExerciseSet?> {
        return arrayOfNulls(size)
    }
}
