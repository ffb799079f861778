package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

@Keep
enum class SubscriptionStatus {
    /**
     * The constant is spelled CANCELED, but its annotation string is "cancelled".
     */
    @b_2("cancelled") CANCELED,
    @b_2("active") ACTIVE,
    @b_2("expired") EXPIRED,
    @b_2("grace_period") GRACE_PERIOD;
}
