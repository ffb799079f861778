package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable
import ka.b_2

/**
 * Only wraps the cols string, which may be null.
 */
@Keep
data class Compact(
    @b_2("cols")
    val cols: String?,
) : Serializable
