package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2

/**
 * Keep retains this enum and its constants under code shrinking.
 */
@Keep
enum class TextBubbleAlignment {
    @b_2("general")GENERAL,
    @b_2("left")LEFT,
    @b_2("right")RIGHT,
    @b_2("none")NONE;
}
