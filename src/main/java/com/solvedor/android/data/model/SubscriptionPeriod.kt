package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

/**
 * Keep retains this enum and its constants under code shrinking.
 */
@Keep
enum class SubscriptionPeriod {
    @b_2("one_month") ONE_MONTH,
    @b_2("three_months") THREE_MONTHS,
    @b_2("six_months") SIX_MONTHS,
    @b_2("twelve_months") TWELVE_MONTHS;
}
