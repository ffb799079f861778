/*
 * Wraps a single nullable cols string read from the JSON key cols.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName
@Keep
data class Compact(
    @SerializedName("cols")
    val cols: String?,
) : Serializable
