/*
 * Lists the kinds of lesson that JSON can name with snake_case strings, and gives each kind a
 * fixed emoji string.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class LessonType(val emoji: String) {

    @JsonFieldName("lesson") LESSON("🧑‍🏫"),
    @JsonFieldName("story") STORY("📻"),
    @JsonFieldName("review") REVIEW("⏱"),
    @JsonFieldName("drill") DRILL("\uD83C\uDFCB\uFE0F\u200D\uFE0F"),
    @JsonFieldName("check_your_understanding") CHECK_YOUR_UNDERSTANDING("💡"),
    @JsonFieldName("conversation") CONVERSATION("💬"),
    @JsonFieldName("listening") LISTENING("🎧"),
    @JsonFieldName("test") TEST("🎯"),
    @JsonFieldName("quiz") QUIZ("\uD83E\uDD39\uD83C\uDFFD\u200D\uFE0F"),
    @JsonFieldName("reading_comprehension") READING_COMPREHENSION("📖"),
    @JsonFieldName("speaking") SPEAKING("🎙");
}
