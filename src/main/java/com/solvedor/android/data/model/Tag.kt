package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable
import java.util.UUID

/**
 * translations defaults to an empty map but can still be null.
 */
@Keep
data class Tag(
    @b_2("id") val id: UUID,
    @b_2("translations") val translations: Map<String, String>? = emptyMap()
): Serializable
