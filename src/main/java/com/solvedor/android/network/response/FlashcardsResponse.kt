/*
 * Same shape as FlashcardResponse: a "count" and a Flashcard "entities" list, with @Keep blocking
 * shrinker renames.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Flashcard
import com.google.gson.annotations.SerializedName
@Keep
data class FlashcardsResponse(
    @SerializedName("count")
    val count: Int,

    @SerializedName("entities")
    val entities: List<Flashcard>
)
