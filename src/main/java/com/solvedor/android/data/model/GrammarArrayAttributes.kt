/*
 * Groups a table's Headers and Compact settings under its "attrs" JSON key; either may be null.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep data class GrammarArrayAttributes constructor(
    @SerializedName("headers")
    val headers: Headers?,
    @SerializedName("compact")
    val compact: Compact?
) : Serializable
