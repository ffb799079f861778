package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * description, audioUri and heading have no defaults, so every constructor call must pass them,
 * even if only as null.
 */
@Keep
data class ReadingContentLessonItem(
    @b_2("description") val description: DescriptionReadingContent?,
    @b_2("audio_uri") val audioUri: String?,
    @b_2("heading") val heading: String?,
    @b_2("examples") val examples: List<GrammarExample>? = listOf(),
    @b_2("array") val array: GrammarArray? = null,
): Serializable
