/*
 * Defines the proficiency levels read from JSON, each pairing its JSON name with a string resource
 * label, an emoji, a short prefix and a numeric score.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.solvedor.android.R

import java.io.Serializable

import json.JsonFieldName

/**
 * levelScore rises by one per level, from 1 for BEGINNER to 7 for NATIVE, so comparing scores
 * orders the levels.
 */
@Keep
enum class LanguageLevel(val levelName: String, @StringRes val levelLabelRes: Int, val emoji: String, val levelPrefix: String, val levelScore: Int) : Serializable {
    @JsonFieldName("beginner")
    BEGINNER("beginner", R.string.LanguageLevels_Label_Beginner, "\uD83D\uDC23", "A1", 1),

    @JsonFieldName("elementary")
    ELEMENTARY("elementary", R.string.LanguageLevels_Label_Elementary, "\uD83D\uDC25", "A2", 2),

    @JsonFieldName("intermediate")
    INTERMEDIATE("intermediate", R.string.LanguageLevels_Label_Intermediate, "\uD83E\uDD13", "B1", 3),

    @JsonFieldName("upper_intermediate")
    UPPER_INTERMEDIATE("upper_intermediate", R.string.LanguageLevels_Label_UpperIntermediate, "\uD83D\uDE0E", "B2", 4),

    @JsonFieldName("advanced")
    ADVANCED("advanced", R.string.LanguageLevels_Label_Advanced, "\uD83E\uDD20", "C1", 5),

    @JsonFieldName("proficient")
    PROFICIENT("proficient", R.string.LanguageLevels_Label_Proficient, "\uD83E\uDD20", "C2", 6),

    /**
     * NATIVE's prefix is two spaces rather than a letter code.
     */
    @JsonFieldName("native")
    NATIVE("native", R.string.LanguageLevels_Label_Native, "\uD83E\uDD20", "  ", 7)
}
