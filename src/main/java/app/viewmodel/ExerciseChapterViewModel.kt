/*
 * Carries a chapter's identity, texts, optional level, per-skill float values and premium and done
 * flags, and writes them into a Parcel by hand. A Parcel has no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order with the same types.
 * Adding a field means changing both in step.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.data.model.LanguageLevel
import java.util.UUID

data class ExerciseChapterViewModel(
    val chapterRef: String,

    val id: UUID,
    val key: String,
    val inLangHeading: String,
    val description: String,
    val tags: String,

    val level: LanguageLevel?,
    val listening: Float,
    val speaking: Float,
    val writing: Float,
    val choosing: Float,
    val matching: Float,

    val requiredPremium: Boolean,
    var isDone: Boolean,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(chapterRef)

            // The UUID goes in as a Serializable, so the reader casts it back to UUID.
            writeSerializable(id)
            writeString(key)
            writeString(inLangHeading)
            writeString(description)
            writeString(tags)

            // A nullable level is written as a presence int followed by the enum name only when
            // present, so null writes just 0 while a level writes 1 and then its name.
            level?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeFloat(listening)
            writeFloat(speaking)
            writeFloat(writing)
            writeFloat(choosing)
            writeFloat(matching)

            // Booleans are stored as ints 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (requiredPremium) 1 else 0)

            writeInt(if (isDone) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExerciseChapterViewModel> {
        override fun createFromParcel(parcel: Parcel): ExerciseChapterViewModel {
            // A null string read back becomes empty, because the constructor's text fields are
            // non-null.
            val chapterRef = parcel.readString() ?: ""

            val id = parcel.readSerializable() as UUID
            val key = parcel.readString() ?: ""
            val inLangHeading = parcel.readString() ?: ""
            val description = parcel.readString() ?: ""
            val tags = parcel.readString() ?: ""

            // Reads the presence int first; on 0 no name follows. valueOf throws if the stored
            // name is not a LanguageLevel constant.
            val level =
                if (parcel.readInt() == 0) null else LanguageLevel.valueOf(parcel.readString()!!)
            val listening = parcel.readFloat()
            val speaking = parcel.readFloat()
            val writing = parcel.readFloat()
            val choosing = parcel.readFloat()
            val matching = parcel.readFloat()

            val requiredPremium = parcel.readInt() != 0

            val isDone = parcel.readInt() != 0

            return ExerciseChapterViewModel(
                chapterRef = chapterRef,
                id = id,
                key = key,
                inLangHeading = inLangHeading,
                description = description,
                tags = tags,
                level = level,
                listening = listening,
                speaking = speaking,
                writing = writing,
                choosing = choosing,
                matching = matching,
                requiredPremium = requiredPremium,
                isDone = isDone
            )
        }

        override fun newArray(size: Int): Array<ExerciseChapterViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
