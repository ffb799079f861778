package com.solvedor.android.data.model

import androidx.annotation.Keep

import java.io.Serializable

import json.JsonFieldName

/**
 * rows and cols are nullable with no default, so every caller passes them, possibly as null; both
 * header flags are non-null and also required.
 */
@Keep
data class Headers(
        // Indicates the number of rows in a grammatical table
        @field:JsonFieldName("rows")
        val rows: Int?,

        // Indicates the number of columns in a grammatical table
        @field:JsonFieldName("cols")
        val cols: Int?,

        // Indicates whether the left headers (first column) should be fixed at the left side
        @field:JsonFieldName("fixed_left_headers")
        val fixedLeftHeaders: Boolean,

        // Indicates whether the top headers (first row) should be fixed at the top
        @field:JsonFieldName("fixed_top_headers")
        val fixedTopHeaders: Boolean
) : Serializable
