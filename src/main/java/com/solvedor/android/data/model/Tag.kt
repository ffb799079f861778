/*
 * A tag with an id and an optional map of translation strings, Serializable so it can go through
 * Java object serialization.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
    @SerializedName("id") val id: UUID,
    @SerializedName("translations") val translations: Map<String, String>? = emptyMap()
): Serializable
