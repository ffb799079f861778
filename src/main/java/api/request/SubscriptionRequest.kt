/*
 * Request body carrying a purchase token with its subscription period and user ID. platform
 * defaults to "google" unless the caller overrides it.
 */
package api.request

import com.solvedor.android.data.model.SubscriptionPeriod
import json.JsonFieldName
import java.util.UUID

data class SubscriptionRequest(

    @JsonFieldName("subscription_period")
    val subscriptionPeriod: SubscriptionPeriod,

    @JsonFieldName("purchase_token")
    val purchaseToken: String,

    @JsonFieldName("user_id")
    val userId: UUID,

    @JsonFieldName("platform")
    val platform: String = "google"
)
