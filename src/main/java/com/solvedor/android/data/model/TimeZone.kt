package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

/**
 * secondsFromGmt is signed: -18000 means five hours behind GMT.
 */
@Keep
data class TimeZone(
    @b_2("region") val region: String,
    @b_2("abbreviation") val abbreviation: String,
    @b_2("is_daylight_saving_time") val isDaylightSavingTime: Boolean,
    @b_2("seconds_from_gmt") val secondsFromGmt: Int
)
