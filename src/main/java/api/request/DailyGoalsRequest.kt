package api.request

import java.util.UUID
import ka.b_2

/**
 * userId may be null; deviceOs stays "android" unless a caller passes another value.
 */
data class DailyGoalsRequest(
    @b_2("user_id")
    private val userId: String?,
    @b_2("device_id")
    private val deviceId: UUID,
    @b_2("device_id_checksum")
    private val deviceIdChecksum: String,
    @b_2("daily_goal")
    private val dailyGoal: DailyGoal2,
    @b_2("device_os")
    private val deviceOs: String = "android",
)
