/*
 * Subscription lengths, each read from and written to JSON as its SerializedName string rather
 * than the constant name.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class SubscriptionPeriod {
    @SerializedName("one_month") ONE_MONTH,
    @SerializedName("three_months") THREE_MONTHS,
    @SerializedName("six_months") SIX_MONTHS,
    @SerializedName("twelve_months") TWELVE_MONTHS;
}
