package api.request

import ka.b_2

/**
 * The learner's self-assessed knowledge of the language, as chosen in onboarding.
 */
data class LanguageKnowledge(
    @b_2("level")
    val level: Int,
)
