/*
 * Holds one exercise set as read from JSON, with each property bound to a snake_case field name by
 * JsonFieldName. The class can be passed between Android components as a Parcelable or as a
 * Serializable. writeToParcel writes the fields in one fixed order, and CREATOR is the reading
 * side. Any change to the fields or their order must be matched in whatever CREATOR reads.
 */
package com.solvedor.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import data.parcel.ExerciseSetParcelCreator
import java.io.Serializable
import java.util.Date
import java.util.UUID
import json.JsonFieldName

@Keep
data class ExerciseSet(
    @JsonFieldName("chapter_ref") val chapterRef: String?,
    @JsonFieldName("created_at") val createdAt: Date,
    @JsonFieldName("enabled") val enabled: Boolean,
    @JsonFieldName("id") val id: UUID,
    @JsonFieldName("image_substitute_color") val imageSubstituteColor: String?,
    @JsonFieldName("in_lang_heading") val inLangHeading: String?,
    @JsonFieldName("in_lang_symbol") val inLangSymbol: String,
    @JsonFieldName("key") val key: String?,
    @JsonFieldName("lang_composite_key") val langCompositeKey: String?,
    @JsonFieldName("level") val level: LanguageLevel?,
    @JsonFieldName("out_lang_symbol") val outLangSymbol: String,
    @JsonFieldName("premium") val premium: Boolean,
    @JsonFieldName("updated_at") val updatedAt: Date?,
    @JsonFieldName("out_lang_description") val outLangDescription: String?,
    @JsonFieldName("tags") val tags: List<Tag>? = emptyList(),
    @JsonFieldName("properties") val properties: Properties? = null,
    @JsonFieldName("is_exercise_done") var isExerciseDone: Boolean
) : Serializable, Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chapterRef)
        out.writeSerializable(createdAt)
        // Booleans go into the parcel as ints, with 1 for true and 0 for false.
        out.writeInt(if (enabled) 1 else 0)
        out.writeSerializable(id)
        out.writeString(imageSubstituteColor)
        out.writeString(inLangHeading)
        out.writeString(inLangSymbol)
        out.writeString(key)
        out.writeString(langCompositeKey)
        // A 0/1 presence flag comes before the enum name, so a reader checks the flag before it
        // reads a string.
        if (level == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(level.name)
        }
        out.writeString(outLangSymbol)
        out.writeInt(if (premium) 1 else 0)
        out.writeSerializable(updatedAt)
        out.writeString(outLangDescription)
        // Null writes just 0. A list writes 1, then the count, then each tag, so two tags give 1,
        // 2, tag, tag. An empty list writes 1, 0, which keeps it apart from null.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            tags.forEach {
                out.writeSerializable(it)
            }
        }
        out.writeSerializable(properties)
        out.writeInt(if (isExerciseDone) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseSet> = ExerciseSetParcelCreator(0)
    }
}
