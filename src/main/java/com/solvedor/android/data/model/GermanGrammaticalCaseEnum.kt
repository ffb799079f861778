/*
 * Lists the four German cases, read by Gson from lowercase JSON names, and maps each case with a
 * noun gender to the definite article for both.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class GermanGrammaticalCaseEnum {
    @SerializedName("nominativ")
    NOMINATIV,
    @SerializedName("genitiv")
    GENITIV,
    @SerializedName("dativ")
    DATIV,
    @SerializedName("akkusativ")
    AKKUSATIV;

    /**
     * The outer when picks the gender and the inner one the case; both must cover every constant,
     * so a new constant in either enum needs branches here. For example, DATIV.article(PLURAL)
     * gives "den" but DATIV.article(FEMALE) gives "der".
     */
    fun article(gender: GermanNounGenderEnum): String {
        return when (gender) {
            GermanNounGenderEnum.MALE -> when (this) {
                NOMINATIV -> "der"
                GENITIV -> "des"
                DATIV -> "dem"
                AKKUSATIV -> "den"
            }
            GermanNounGenderEnum.FEMALE -> when (this) {
                NOMINATIV -> "die"
                GENITIV -> "der"
                DATIV -> "der"
                AKKUSATIV -> "die"
            }
            GermanNounGenderEnum.NEUTER -> when (this) {
                NOMINATIV -> "das"
                GENITIV -> "des"
                DATIV -> "dem"
                AKKUSATIV -> "das"
            }
            GermanNounGenderEnum.PLURAL -> when (this) {
                NOMINATIV -> "die"
                GENITIV -> "der"
                DATIV -> "den"
                AKKUSATIV -> "die"
            }
        }
    }
}
