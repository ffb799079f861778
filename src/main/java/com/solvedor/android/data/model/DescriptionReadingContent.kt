/*
 * Holds one text entry linked by readingContentId to a reading content, with optional text and a
 * list of item strings that defaults to empty.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID
import com.google.gson.annotations.SerializedName
@Keep
data class DescriptionReadingContent(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("reading_content_id")
    val readingContentId: UUID,
    @SerializedName("text")
    val text: String?,
    @SerializedName("items")
    val items: List<String>? = emptyList(),
) : Serializable
