package api.request

import com.google.gson.annotations.SerializedName

/**
 * The learner's self-assessed knowledge of the language, as chosen in onboarding.
 */
data class LanguageKnowledge(
    @SerializedName("level")
    val level: Int,
)
