package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * A deck group's name in one language.
 */
@Keep
data class Translation(
    @b_2("name") val name: String,
) : Serializable
