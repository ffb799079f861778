package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * The lists default to empty but are still nullable, so readers must handle null. columns and
 * arrayAttrs can be reassigned.
 */
@Keep data class GrammarArray constructor(
    @b_2("ref")
    val ref: String?,
    @b_2("heading")
    val heading: String?,
    @b_2("in_lang_heading")
    val inLangHeading: String?,
    @b_2("comments")
    val comments: List<String>? = listOf(),
    @b_2("rows")
    val rows: List<List<String>>? = listOf(),
    @b_2("columns")
    var columns: List<GrammarArrayCell>? = listOf(),
    @b_2("attrs")
    var arrayAttrs: GrammarArrayAttributes?
) : Serializable
