/*
 * Gives each noun gender, read by Gson from a short code such as "m" or "pl", its nominative
 * article and German label; article matches NOMINATIV.article(gender).
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class GermanNounGenderEnum constructor(val article: String, val germanLabel: String) {
    @SerializedName("m")
    MALE("der", "Maskulinum"),
    @SerializedName("f")
    FEMALE("die", "Femininum"),
    @SerializedName("n")
    NEUTER("das", "Neutrum"),
    @SerializedName("pl")
    PLURAL("die", "Plural")
}
