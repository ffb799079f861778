package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import ka.b_2

/**
 * Sections is the only required non-null object; description defaults to null, ref to an empty
 * string.
 */
@Keep
data class Chapter(
    @b_2("heading")
    val heading: String?,
    @b_2("in_lang_heading")
    val inLangHeading: String?,
    @b_2("position_in_group")
    val positionInGroup: Int,
    @b_2("group_position")
    val groupPosition: Int,
    @b_2("description")
    val description: GrammarDescription? = null,
    @b_2("sections")
    val sections: Sections,
    @b_2("ref")
    val ref: String? = "",
) : Serializable
