/*
 * Holds one column cell's text, which Gson reads from the key "text".
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep data class GrammarArrayCell constructor(
    var text: String?
) : Serializable
