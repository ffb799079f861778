package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * Serializable, so any field type here must also be Serializable.
 */
@Keep
data class TranslationMotivation(
    @b_2("title") val title: String,
) : Serializable
