/*
 * Lists German auxiliary verbs, each mapped to its lowercase JSON name.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class GermanAuxiliaryVerbEnum() {
    @JsonFieldName("haben")
    HABEN,
    @JsonFieldName("sein")
    SEIN
}
