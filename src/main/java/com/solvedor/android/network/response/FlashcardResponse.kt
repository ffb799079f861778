/*
 * Gson model holding a "count" and an "entities" list of Flashcard items, keyed through
 * SerializedName.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.Flashcard
import com.google.gson.annotations.SerializedName
@Keep
data class FlashcardResponse(
    @SerializedName("count")
    val count: Int,

    @SerializedName("entities")
    val entities: List<Flashcard>
)
