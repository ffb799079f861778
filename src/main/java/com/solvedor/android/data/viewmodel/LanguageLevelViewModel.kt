/*
 * Seven language levels, each pairing a lowercase name string with a string resource label, an
 * emoji and a checked flag that starts true for all of them.
 */
package com.solvedor.android.data.viewmodel

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.solvedor.android.R

/**
 * isChecked is a var on enum singletons, so a change made anywhere is seen by every reader of that
 * level until the process ends.
 */
@Keep
enum class LanguageLevelViewModel(val levelName: String, @StringRes val levelLabelRes: Int, val emoji: String, var isChecked: Boolean) {

    BEGINNER("beginner", R.string.LanguageLevels_Label_Beginner, "\uD83D\uDC23", true),
    ELEMENTARY("elementary", R.string.LanguageLevels_Label_Elementary, "\uD83D\uDC25", true),
    INTERMEDIATE("intermediate", R.string.LanguageLevels_Label_Intermediate, "\uD83E\uDD13", true),
    UPPER_INTERMEDIATE("upper_intermediate", R.string.LanguageLevels_Label_UpperIntermediate, "\uD83D\uDE0E", true),
    ADVANCED("advanced", R.string.LanguageLevels_Label_Advanced, "\uD83E\uDD20", true),
    PROFICIENT("proficient", R.string.LanguageLevels_Label_Proficient, "\uD83E\uDD20", true),
    NATIVE("native", R.string.LanguageLevels_Label_Native, "\uD83E\uDD20", true),
}
