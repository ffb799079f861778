package com.solvedor.android.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

@Keep
data class TranslationBadgeGroup(
    @b_2("name") val name: String,
) : Serializable
