/*
 * Holds one grammar table read by Gson: headings, comments, body rows as lists of cell strings,
 * column cells and attributes, made Serializable for Java serialization.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep data class GrammarArray constructor(
    @SerializedName("ref")
    val ref: String?,
    @SerializedName("heading")
    val heading: String?,
    @SerializedName("in_lang_heading")
    val inLangHeading: String?,
    @SerializedName("comments")
    val comments: List<String>? = listOf(),
    @SerializedName("rows")
    val rows: List<List<String>>? = listOf(),
    @SerializedName("columns")
    var columns: List<GrammarArrayCell>? = listOf(),
    @SerializedName("attrs")
    var arrayAttrs: GrammarArrayAttributes?
) : Serializable
