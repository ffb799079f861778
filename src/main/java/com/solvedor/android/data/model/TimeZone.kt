/*
 * One time zone entry that Gson reads from JSON, where each SerializedName annotation gives the
 * JSON key for its field.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class TimeZone(
    @SerializedName("region") val region: String,
    @SerializedName("abbreviation") val abbreviation: String,
    @SerializedName("is_daylight_saving_time") val isDaylightSavingTime: Boolean,
    @SerializedName("seconds_from_gmt") val secondsFromGmt: Int
)
