/*
 * Holds one named metric read from JSON. timeInterval and value are var, so they can change after
 * parsing. Serializable lets instances go through Java serialization.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date

@Keep
data class Metric(
    @JsonFieldName("is_daily_streak") val isDailyStreak: Boolean,
    @JsonFieldName("is_percentage") val isPercentage: Boolean,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("time_interval") var timeInterval: Int? = null,
    @JsonFieldName("value") var value: Int,
    @JsonFieldName("updated_at") val updatedAt: Date? = null,
) : Serializable
