/*
 * Holds the ids, level and language fields of a submitted lesson, which Gson maps to JSON through
 * each snake_case SerializedName.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class. When a Kotlin caller omits them,
 * inLangSymbol gets a fixed default symbol and createdAt gets the construction time.
 */
@Keep
data class SubmittedLesson(
    @SerializedName("id") val id: UUID,
    @SerializedName("level") val level: LanguageLevel,
    @SerializedName("lesson_id") val lessonId: UUID,
    @SerializedName("lesson_key") val lessonKey: String,
    @SerializedName("in_lang_symbol") val inLangSymbol: String = "de",
    @SerializedName("in_lang_locale") val inLangLocale: String? = null,
    @SerializedName("out_lang_symbol") val outLangSymbol: String,
    @SerializedName("out_lang_locale") val outLangLocale: String? = null,
    @SerializedName("lang_composite_key") val langCompositeKey: String,
    @SerializedName("submission_id") val submissionId: UUID,
    @SerializedName("submitter_id") val submitterId: UUID? = null,
    @SerializedName("created_at") val createdAt: Date = Date()
)
