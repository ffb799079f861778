package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.util.Date
import java.util.UUID

/**
 * inLangSymbol defaults to "de", but outLangSymbol has no default, so every caller must supply it.
 * An omitted createdAt takes the construction time.
 */
@Keep
data class SubmittedLesson(
    @b_2("id") val id: UUID,
    @b_2("level") val level: LanguageLevel,
    @b_2("lesson_id") val lessonId: UUID,
    @b_2("lesson_key") val lessonKey: String,
    @b_2("in_lang_symbol") val inLangSymbol: String = "de",
    @b_2("in_lang_locale") val inLangLocale: String? = null,
    @b_2("out_lang_symbol") val outLangSymbol: String,
    @b_2("out_lang_locale") val outLangLocale: String? = null,
    @b_2("lang_composite_key") val langCompositeKey: String,
    @b_2("submission_id") val submissionId: UUID,
    @b_2("submitter_id") val submitterId: UUID? = null,
    @b_2("created_at") val createdAt: Date = Date()
)
