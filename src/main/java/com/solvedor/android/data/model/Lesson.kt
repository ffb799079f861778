/*
 * Holds one lesson's data. Each property is paired with a snake_case JSON key by JsonFieldName,
 * and the class implements Serializable so whole instances can be passed as Java-serialized
 * objects. Only the completion and access flags are var, so they can change after the object is
 * built.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Because this is
 * a data class, equals and hashCode include the mutable isLessonDone and isLessonAccessible, so
 * changing either flag changes equality.
 */
@Keep
data class Lesson(
    @JsonFieldName("created_at") val createdAt: Date,
    @JsonFieldName("description") val description: String,
    @JsonFieldName("enabled") val enabled: Boolean,
    @JsonFieldName("heading") val heading: String,
    @JsonFieldName("id") val id: UUID,
    @JsonFieldName("image_name") val imageName: String,
    @JsonFieldName("image_uri") val imageUri: String?,
    @JsonFieldName("in_lang_description") val inLangDescription: String,
    @JsonFieldName("in_lang_heading") val inLangHeading: String,
    @JsonFieldName("in_lang_symbol") val inLangSymbol: String,
    @JsonFieldName("index") val index: Int,
    @JsonFieldName("is_cross_language") val isCrossLanguage: Boolean,
    @JsonFieldName("key") val key: String,
    @JsonFieldName("lang_composite_key") val langCompositeKey: String,
    @JsonFieldName("lesson_type") val lessonType: LessonType,
    @JsonFieldName("level") val level: LanguageLevel,
    @JsonFieldName("order") val order: Int,
    @JsonFieldName("out_lang_description") val outLangDescription: String,
    @JsonFieldName("out_lang_heading") val outLangHeading: String,
    @JsonFieldName("out_lang_symbol") val outLangSymbol: String,
    @JsonFieldName("premium") val premium: Boolean,
    @JsonFieldName("status") val lessonStatus: LessonStatus,
    // Locale per lesson
    @JsonFieldName("in_lang_locale") val inLangLocale: String,
    @JsonFieldName("out_lang_locale")  val outLangLocale: String,
    @JsonFieldName("emoji_codes") val emojiCodes: List<Int>? = listOf(),
    @JsonFieldName("is_lesson_done") var isLessonDone: Boolean,
    @JsonFieldName("is_lesson_accessible") var isLessonAccessible: Boolean
) : Serializable
