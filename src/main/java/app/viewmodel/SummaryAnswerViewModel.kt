/*
 * Holds one exercise's outcome: correctness, nested answer lists, title, text and type. Trailing
 * fields default to not skipped, no choices or solutions, zero columns and all answers correct.
 */
package app.viewmodel

import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import java.util.UUID

data class SummaryAnswerViewModel(
    val exerciseId: UUID,
    val testId: UUID,
    val isAnswerCorrect: Boolean,
    val answers: List<List<Answer>>,
    val title: String,
    val text: String?,
    val type: ExerciseType,
    val isSkipped: Boolean = false,
    val exerciseChoiceViewModels: List<ExerciseChoiceViewModel> = emptyList(),
    val answersColumns: Int = 0,
    val areAllAnswerCorrect: Boolean = true,
    val solutions: List<String> = emptyList(),
)
