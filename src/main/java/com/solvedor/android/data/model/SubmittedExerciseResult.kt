package com.solvedor.android.data.model

import androidx.annotation.Keep
import ka.b_2
import java.util.UUID

/**
 * Unlike the other models shown, this is not Serializable. answers nests lists and defaults to
 * empty.
 */
@Keep
data class SubmittedExerciseResult(
    @b_2("exercise_id") val exerciseId: UUID,
    @b_2("test_id") val testId: UUID,
    @b_2("is_answer_correct") val isAnswerCorrect: Boolean,
    @b_2("answers") val answers: List<List<Answer>> = arrayListOf(),
)
