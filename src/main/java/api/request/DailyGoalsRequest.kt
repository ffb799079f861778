/*
 * Request body, serialized by Gson under the SerializedName keys, that sends one daily goal
 * together with the device's identity.
 */
package api.request

import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * userId may be null, and deviceOs is sent as android unless the caller passes another value.
 */
data class DailyGoalsRequest(
    @SerializedName("user_id")
    private val userId: String?,
    @SerializedName("device_id")
    private val deviceId: UUID,
    @SerializedName("device_id_checksum")
    private val deviceIdChecksum: String,
    @SerializedName("daily_goal")
    private val dailyGoal: DailyGoal2,
    @SerializedName("device_os")
    private val deviceOs: String = "android",
)
