/*
 * Keeps one Room row per metric, keyed by its name, with the metric's current value, streak and
 * percentage flags, optional interval and update time, and converts it field for field into the
 * Metric model. Because the name is the primary key, two metrics in this table cannot share a
 * name.
 */
package com.solvedor.android.data.database.gamification

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solvedor.android.data.model.Metric
import java.io.Serializable
import java.util.Date

@Keep
@Entity(tableName = RecordedMetricDto.TABLE_RECORDED_METRIC)
class RecordedMetricDto(
    @PrimaryKey
    @ColumnInfo(name = TABLE_NAME)
    val name: String,

    @ColumnInfo(name = TABLE_IS_DAILY_STREAK)
    val isDailyStreak: Boolean,

    @ColumnInfo(name = TABLE_IS_PERCENTAGE)
    val isPercentage: Boolean,

    @ColumnInfo(name = TABLE_TIME_INTERVAL)
    var timeInterval: Int? = null,

    @ColumnInfo(name = TABLE_VALUE)
    var value: Int,

    @ColumnInfo(name = TABLE_UPDATED_AT)
    val updatedAt: Date? = null
): Serializable {
    companion object {
        const val TABLE_RECORDED_METRIC = "table_recorded_metric"
        const val TABLE_NAME = "name"
        const val TABLE_IS_DAILY_STREAK = "is_daily_streak"
        const val TABLE_IS_PERCENTAGE = "is_percentage"
        const val TABLE_TIME_INTERVAL = "time_interval"
        const val TABLE_VALUE = "value"
        const val TABLE_UPDATED_AT = "updated_at"
    }

    /**
     * Nullable timeInterval and updatedAt pass through as null when they were never set.
     */
    fun toMetric(): Metric {
        return Metric(
            isDailyStreak = isDailyStreak,
            isPercentage = isPercentage,
            name = name,
            timeInterval = timeInterval,
            value = value,
            updatedAt = updatedAt)
    }
}
