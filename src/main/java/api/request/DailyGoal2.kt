package api.request

import ka.b_2

/**
 * The daily goal as the learner-data requests send it.
 */
data class DailyGoal2(
    @b_2("minutes")
    val minutes: Int,
)
