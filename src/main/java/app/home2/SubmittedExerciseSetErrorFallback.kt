package app.home2

import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import ib.d_2

/**
 * Replaces any throwable with a response holding no submitted exercise sets.
 */
class SubmittedExerciseSetErrorFallback : d_2<Throwable, SubmittedExerciseSetResponse> {
    override fun apply(it: Throwable): SubmittedExerciseSetResponse {
        return SubmittedExerciseSetResponse(emptyList())
    }
}
