/*
 * Holds one grammar example read by Gson: in-language text, optional out-language and audible
 * text, comments, a reference and an order number; every field is var, so it can change after
 * parsing.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep data class GrammarExample constructor(
    @SerializedName("ref")
    var ref: String?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("in_lang_text")
    var inLangText: String,
    @SerializedName("out_lang_text")
    var outLangText: String?,
    @SerializedName("audible_text")
    var audibleText: String?,
    @SerializedName("comments")
    var comments: List<String>? = listOf()
) : Serializable
