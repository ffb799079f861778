package api.request

import com.solvedor.android.data.model.Badge
import java.util.Date
import java.util.UUID
import ka.b_2

/**
 * createdAt defaults to the time this object is built; updatedAt stays null unless given.
 */
data class EarnBadgeRequest(
    @b_2("user_id")
    private val userId: UUID,
    @b_2("owner_id")
    private val ownerId: UUID,
    @b_2("created_at")
    private val createdAt: Date = Date(),
    @b_2("updated_at")
    private val updatedAt: Date? = null,
    @b_2("badge")
    private val badge: Badge,
    @b_2("badge_id")
    private val badgeId: UUID,
)
