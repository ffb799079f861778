/*
 * Holds one block of reading lesson content; description, audioUri and heading have no defaults
 * and must be passed, while examples defaults to an empty list and array to null.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ReadingContentLessonItem(
    @SerializedName("description") val description: DescriptionReadingContent?,
    @SerializedName("audio_uri") val audioUri: String?,
    @SerializedName("heading") val heading: String?,
    @SerializedName("examples") val examples: List<GrammarExample>? = listOf(),
    @SerializedName("array") val array: GrammarArray? = null,
): Serializable
