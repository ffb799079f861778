/*
 * Gson model for flashcard deck groups, with a "count" number and an "entities" list, each key
 * fixed by SerializedName.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import com.solvedor.android.data.model.FlashcardDeckGroup
import com.google.gson.annotations.SerializedName
@Keep
data class FlashcardDeckGroupsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("entities") val entities: List<FlashcardDeckGroup>
)
