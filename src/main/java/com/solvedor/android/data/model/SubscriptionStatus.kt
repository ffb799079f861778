/*
 * Subscription states, each matched to its JSON string by Gson through SerializedName.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class SubscriptionStatus {
    /**
     * JSON uses the spelling "cancelled" even though the constant is CANCELED.
     */
    @SerializedName("cancelled") CANCELED,
    @SerializedName("active") ACTIVE,
    @SerializedName("expired") EXPIRED,
    @SerializedName("grace_period") GRACE_PERIOD;
}
