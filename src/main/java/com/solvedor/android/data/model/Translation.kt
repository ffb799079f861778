package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * A deck group's name in one language.
 */
@Keep
data class Translation(
    @SerializedName("name") val name: String,
) : Serializable
