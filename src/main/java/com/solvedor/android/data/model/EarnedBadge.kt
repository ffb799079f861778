/*
 * Records which badge an owner earned, read by Gson from snake_case keys; createdAt is nullable,
 * so a missing timestamp becomes null.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class EarnedBadge(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("badge_id")
    val badgeId: UUID,
    @SerializedName("owner_id")
    val ownerId: UUID,
    @SerializedName("created_at")
    val createdAt: Date?
)
