/*
 * Request body recording that a badge was earned, sent with the full badge object as well as its
 * id.
 */
package api.request

import com.solvedor.android.data.model.Badge
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * createdAt defaults to the moment this object is built, not when it is sent, and updatedAt stays
 * null unless given.
 */
data class EarnBadgeRequest(
    @SerializedName("user_id")
    private val userId: UUID,
    @SerializedName("owner_id")
    private val ownerId: UUID,
    @SerializedName("created_at")
    private val createdAt: Date = Date(),
    @SerializedName("updated_at")
    private val updatedAt: Date? = null,
    @SerializedName("badge")
    private val badge: Badge,
    @SerializedName("badge_id")
    private val badgeId: UUID,
)
