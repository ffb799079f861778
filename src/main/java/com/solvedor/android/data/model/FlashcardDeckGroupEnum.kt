/*
 * Enumerates five fixed values, each tagged with its snake_case JSON string, such as my_list for
 * MY_LIST.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.JsonFieldName

@Keep
enum class FlashcardDeckGroupEnum {
    @JsonFieldName("my_list")
    MY_LIST,

    @JsonFieldName("popular")
    POPULAR,

    @JsonFieldName("new_arrivals")
    NEW_ARRIVALS,

    @JsonFieldName("trending")
    TRENDING,

    @JsonFieldName("originals")
    ORIGINALS
}
