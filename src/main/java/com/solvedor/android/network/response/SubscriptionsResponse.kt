/*
 * Carries one subscription record from a network response, each property tied by annotation to its
 * snake_case JSON key.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.SubscriptionPeriod
import com.solvedor.android.data.model.SubscriptionStatus
import java.util.Date
import java.util.UUID
import json.JsonFieldName

/**
 * Keep stops shrinking from removing or renaming these fields; only created_at, expires_at, id and
 * platform may be null, and the rest have no default.
 */
@Keep
data class SubscriptionsResponse(
    @field:JsonFieldName("created_at")
    val createdAt: Date? = null,
    @field:JsonFieldName("expires_at")
    val expiresAt: Date? = null,
    @field:JsonFieldName("id")
    val id: UUID? = null,
    @field:JsonFieldName("is_in_intro_offer_period")
    val isInIntroOfferPeriod: Boolean,
    @field:JsonFieldName("is_trial")
    val isTrial: Boolean,
    @field:JsonFieldName("period")
    val period: SubscriptionPeriod,
    @field:JsonFieldName("platform")
    val platform: String? = null,
    @field:JsonFieldName("status")
    val status: SubscriptionStatus,
    @field:JsonFieldName("user_id")
    val user_id: UUID
)
