/*
 * Records whether an exercise answer within a test was correct, along with the given answers as
 * nested lists that default to empty.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.util.UUID
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedExerciseResult(
    @SerializedName("exercise_id") val exerciseId: UUID,
    @SerializedName("test_id") val testId: UUID,
    @SerializedName("is_answer_correct") val isAnswerCorrect: Boolean,
    @SerializedName("answers") val answers: List<List<Answer>> = arrayListOf(),
)
