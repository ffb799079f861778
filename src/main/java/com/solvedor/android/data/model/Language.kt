package com.solvedor.android.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import data.parcel.LanguageParcelCreator

import json.JsonFieldName

@Keep
data class Language(
        // E.g. Германський, Англійська, Німецька
        @field:JsonFieldName("localized_name")
        val localizedName: String,

        // E.g. ГЕР, АНГЛ
        @field:JsonFieldName("localized_symbol")
        val localizedSymbol: String,

        // E.g. de, en, ua
        @field:JsonFieldName("symbol")
        val symbol: String,

        // The locale of this language, e.g. de-DE, de-DK, de-AT
        @field:JsonFieldName("locale")
        val locale: String,

        // Emoji representation of the flag belonging to this language
        @field:JsonFieldName("flag")
        val flag: String,

        // Indicates whether the language is enabled
        @field:JsonFieldName("enabled")
        val enabled: Boolean,

        // The translation objects of this language
        @field:JsonFieldName("translations")
        val translations: LinkedHashMap<String, LanguageTranslation> = linkedMapOf()
) : Parcelable {

        /**
         * Nothing written holds a file descriptor, so no content flags are set.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * LanguageParcelCreator must read back in exactly this order. enabled goes out as 1 or 0,
         * and translations as a count followed by key and value pairs in map order, so an empty
         * map writes only 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.localizedName)
                out.writeString(this.localizedSymbol)
                out.writeString(this.symbol)
                out.writeString(this.locale)
                out.writeString(this.flag)
                out.writeInt(if (this.enabled) 1 else 0)
                out.writeInt(this.translations.size)
                for (entry in this.translations.entries) {
                        out.writeString(entry.key)
                        out.writeSerializable(entry.value)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Language> = LanguageParcelCreator(0)
        }
}
