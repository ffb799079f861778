/*
 * Holds a grammar explanation: required text plus items, whose list type allows null as well as
 * empty.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep data class GrammarDescription(
    @SerializedName("text")
    val text: String,
    @SerializedName("items")
    val items: List<String>? = emptyList()
) : Serializable
