/*
 * Pairs a goal length in minutes, read from JSON, with a mutable selection flag.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName
@Keep
data class DailyGoal(
    @SerializedName("minutes")
    val minutes: Int,
    var isSelected: Boolean
) : Serializable
