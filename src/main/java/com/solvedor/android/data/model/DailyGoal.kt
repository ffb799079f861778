package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import ka.b_2

/**
 * isSelected is mutable and takes part in equals and hashCode.
 */
@Keep
data class DailyGoal(
    @b_2("minutes")
    val minutes: Int,
    var isSelected: Boolean
) : Serializable
