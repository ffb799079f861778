/*
 * Holds one grammar chapter read from JSON: its headings, its position within its group and the
 * group's position, an optional description, its sections and a reference string.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Sections is the only object field that is non-null and has no default.
 */
@Keep
data class Chapter(
    @SerializedName("heading")
    val heading: String?,
    @SerializedName("in_lang_heading")
    val inLangHeading: String?,
    @SerializedName("position_in_group")
    val positionInGroup: Int,
    @SerializedName("group_position")
    val groupPosition: Int,
    @SerializedName("description")
    val description: GrammarDescription? = null,
    @SerializedName("sections")
    val sections: Sections,
    @SerializedName("ref")
    val ref: String? = "",
) : Serializable
