package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

@Keep
data class TranslationBadgeGroup(
    @b_2("name") val name: String,
) : Serializable
