/*
 * Lists the kinds of relation between two words, each constant read from and written as its
 * lowercase JSON string through @SerializedName.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class RelationEnum {
    /**
     * Gson matches these strings exactly, so a value not in this list, or in another case,
     * deserializes to null rather than failing.
     */
    @SerializedName("compare")
    COMPARE,
    @SerializedName("gender")
    GENDER,
    @SerializedName("related")
    RELATED,
    @SerializedName("diminutive")
    DIMINUTIVE,
    @SerializedName("adjective")
    ADJECTIVE,
    @SerializedName("adverb")
    ADVERB,
    @SerializedName("verb")
    VERB,
    @SerializedName("noun")
    NOUN,
    @SerializedName("derivative")
    DERIVATIVE,
    @SerializedName("root")
    ROOT,
    @SerializedName("homograph")
    HOMOGRAPH,
    @SerializedName("homophone")
    HOMOPHONE,
    @SerializedName("heteronym")
    HETERONYM,
    @SerializedName("heterograph")
    HETEROGRAPH,
    @SerializedName("polyseme")
    POLYSEME,
    @SerializedName("capitonym")
    CAPITONYM,
    @SerializedName("synophone")
    SYNOPHONE,
    @SerializedName("antonym")
    ANTONYM,
    @SerializedName("synonym")
    SYNONYM,
    @SerializedName("homonym")
    HOMONYM
}
