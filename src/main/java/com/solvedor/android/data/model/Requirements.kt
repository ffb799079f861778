package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * metrics is non-null with no default, so callers must always pass a list, which may be empty.
 */
@Keep
data class Requirements(
    @b_2("metrics") val metrics: List<Metric>
): Serializable
