package com.solvedor.android.data.model

import androidx.annotation.Keep

import java.io.Serializable

import json.JsonFieldName

/**
 * Items nest through items, and the whole tree is Java-serialized, so GrammarDescription,
 * GrammarExample and GrammarArray must be Serializable too, or writing throws
 * NotSerializableException at runtime.
 */
@Keep
data class GrammarItem(
        // A heading for this grammar rule item to better organize the information
        @field:JsonFieldName("heading")
        val heading: String?,

        // Same as heading, but in another language
        @field:JsonFieldName("in_lang_heading")
        val inLangHeading: String?,

        // An explanation of the rule
        @field:JsonFieldName("description")
        val description: GrammarDescription? = null,

        // Examples explaining the rule
        @field:JsonFieldName("examples")
        val examples: List<GrammarExample>? = listOf(),

        // Counter examples of the rule
        @field:JsonFieldName("counter_examples")
        var counterExample: List<GrammarExample>? = listOf(),

        @field:JsonFieldName("items")
        val items: List<GrammarItem>? = listOf(),

        @field:JsonFieldName("array")
        val array: GrammarArray? = null,

        // Any comments that might contribute to understanding the rule better
        @field:JsonFieldName("comments")
        var comments: List<String>? = listOf()
) : Serializable
