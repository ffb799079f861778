/*
 * Groups the optional parts of a grammar topic, from a short intro through construction,
 * applications, exceptions and tips to a footer, each a GrammarItem that may be null.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class Sections(
    @SerializedName("short_intro") val shortIntro: GrammarItem?,
    @SerializedName("construction") val construction: GrammarItem?,
    @SerializedName("applications") val applications: GrammarItem?,
    @SerializedName("exceptions") val exceptions: GrammarItem?,
    @SerializedName("tips_and_tricks") val tipsAndTricks: GrammarItem?,
    @SerializedName("footer") val footer: GrammarItem?,
): Serializable
