package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * Defaults of 0f apply only when a Kotlin caller omits an argument. Null is still accepted.
 */
@Keep
data class Properties(
    @b_2("listening") val listening: Float? = 0f,
    @b_2("speaking") val speaking: Float? = 0f,
    @b_2("writing") val writing: Float? = 0f,
    @b_2("choosing") val choosing: Float? = 0f,
    @b_2("matching") val matching: Float? = 0f
): Serializable
