/*
 * Rebuilds a Language from a Parcel in the same order it was written: five strings, a boolean
 * stored as an int, then a map of translations. All five strings must be present, because each is
 * passed through !!.
 */
package data.parcel

import android.os.Parcel
import android.os.Parcelable
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.LanguageTranslation
import java.io.Serializable
import java.util.LinkedHashMap

class LanguageParcelCreator() : Parcelable.Creator<Language> {
    // Overload that ignores its int argument.
    constructor(i: Int) : this()

    override fun createFromParcel(parcel: Parcel): Language {
        val code: String? = parcel.readString()
        val name: String? = parcel.readString()
        val nativeName: String? = parcel.readString()
        val flagUrl: String? = parcel.readString()
        val iconUrl: String? = parcel.readString()
        val isEnabled: Boolean = parcel.readInt() != 0
        // The map has no presence flag. It holds a count followed by that many key-and-value
        // pairs, where the key is a string and the value is a serialized LanguageTranslation. The
        // LinkedHashMap keeps the order in which the pairs were read. A repeated key overwrites
        // the earlier value, so the map can end up smaller than the count.
        var name_translations_size: Int = parcel.readInt()
        var name_translations: LinkedHashMap<String, LanguageTranslation> = LinkedHashMap<String, LanguageTranslation>(name_translations_size)
         while (name_translations_size > 0) {
            name_translations.put(parcel.readString()!!, parcel.readSerializable() as LanguageTranslation)
            name_translations_size--
        }
        return Language(
            localizedName = code!!,
            localizedSymbol = name!!,
            symbol = nativeName!!,
            locale = flagUrl!!,
            flag = iconUrl!!,
            enabled = isEnabled,
            translations = name_translations
        )
    }

    override fun newArray(size: Int): Array<Language?> {
        return arrayOfNulls(size)
    }
}
