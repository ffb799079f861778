package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * text is required and non-null. items defaults to empty but may be null.
 */
@Keep data class GrammarDescription(
    @b_2("text")
    val text: String,
    @b_2("items")
    val items: List<String>? = emptyList()
) : Serializable
