/*
 * Bubble alignment values, each read from JSON as the lowercase string in its SerializedName, with
 * GENERAL and NONE as separate values.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
enum class TextBubbleAlignment {
    @SerializedName("general")GENERAL,
    @SerializedName("left")LEFT,
    @SerializedName("right")RIGHT,
    @SerializedName("none")NONE;
}
