package api.request

import com.google.gson.annotations.SerializedName

/**
 * The daily goal as the learner-data requests send it.
 */
data class DailyGoal2(
    @SerializedName("minutes")
    val minutes: Int,
)
