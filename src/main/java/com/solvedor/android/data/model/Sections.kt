package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * All six sections are nullable with no defaults. Each must be passed, with null for an absent
 * one.
 */
@Keep
data class Sections(
    @b_2("short_intro") val shortIntro: GrammarItem?,
    @b_2("construction") val construction: GrammarItem?,
    @b_2("applications") val applications: GrammarItem?,
    @b_2("exceptions") val exceptions: GrammarItem?,
    @b_2("tips_and_tricks") val tipsAndTricks: GrammarItem?,
    @b_2("footer") val footer: GrammarItem?,
): Serializable
