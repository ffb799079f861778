package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * Serializable, so every field type must be too; both are String.
 */
@Keep
data class TranslationBadge(
    @b_2("title") val title: String,
    @b_2("description") val description: String,
) : Serializable
