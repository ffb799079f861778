/*
 * Wraps a list of Metric values under the JSON key metrics.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class Requirements(
    @SerializedName("metrics") val metrics: List<Metric>
): Serializable
