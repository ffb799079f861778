package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.util.Date
import java.util.UUID

/**
 * Only createdAt may be null; the three UUID fields are required.
 */
@Keep
data class EarnedBadge(
    @b_2("id")
    val id: UUID,
    @b_2("badge_id")
    val badgeId: UUID,
    @b_2("owner_id")
    val ownerId: UUID,
    @b_2("created_at")
    val createdAt: Date?
)
