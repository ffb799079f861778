/*
 * Lists the kinds of exercise, and JsonFieldName ties each constant to its snake_case name in
 * JSON.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class ExerciseType {
    @JsonFieldName("fill_blanks") FILL_BLANKS,
    @JsonFieldName("moving_blocks") MOVING_BLOCKS,
    @JsonFieldName("choice") CHOICE,
    @JsonFieldName("connect_items") CONNECT_ITEMS,
    @JsonFieldName("collect_items") COLLECT_ITEMS,
    @JsonFieldName("complete_inflection") COMPLETE_INFLECTION,
    @JsonFieldName("formulate_sentence") FORMULATE_SENTENCE,
    @JsonFieldName("place_items") PLACE_ITEMS,
    @JsonFieldName("match_terms_with_definitions") MATCH_TERMS_WITH_DEFINITIONS,
    @JsonFieldName("listen_and_repeat") LISTEN_AND_REPEAT,
    @JsonFieldName("speak") SPEAK
}
