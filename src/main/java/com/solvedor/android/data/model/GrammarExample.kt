package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * inLangText and order are required. ref, outLangText and audibleText may be null.
 */
@Keep data class GrammarExample constructor(
    @b_2("ref")
    var ref: String?,
    @b_2("order")
    var order: Int,
    @b_2("in_lang_text")
    var inLangText: String,
    @b_2("out_lang_text")
    var outLangText: String?,
    @b_2("audible_text")
    var audibleText: String?,
    @b_2("comments")
    var comments: List<String>? = listOf()
) : Serializable
