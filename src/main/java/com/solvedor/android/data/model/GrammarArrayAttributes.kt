package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.io.Serializable

/**
 * Either attribute may be null, so callers check before using it.
 */
@Keep data class GrammarArrayAttributes constructor(
    @b_2("headers")
    val headers: Headers?,
    @b_2("compact")
    val compact: Compact?
) : Serializable
