package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID
import ka.b_2

/**
 * Items defaults to an empty list when omitted but may be null.
 */
@Keep
data class DescriptionReadingContent(
    @b_2("id")
    val id: UUID,
    @b_2("reading_content_id")
    val readingContentId: UUID,
    @b_2("text")
    val text: String?,
    @b_2("items")
    val items: List<String>? = emptyList(),
) : Serializable
