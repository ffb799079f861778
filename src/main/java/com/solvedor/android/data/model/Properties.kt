/*
 * Holds five nullable float values, one per skill key from listening to matching, each defaulting
 * to zero when omitted from the constructor.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    @SerializedName("listening") val listening: Float? = 0f,
    @SerializedName("speaking") val speaking: Float? = 0f,
    @SerializedName("writing") val writing: Float? = 0f,
    @SerializedName("choosing") val choosing: Float? = 0f,
    @SerializedName("matching") val matching: Float? = 0f
): Serializable
