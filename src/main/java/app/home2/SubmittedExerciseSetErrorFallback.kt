/*
 * Rx error fallback that discards any Throwable and returns a submitted-exercise-set response
 * holding an empty list.
 */
package app.home2

import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import io.reactivex.rxjava3.functions.Function
class SubmittedExerciseSetErrorFallback : Function<Throwable, SubmittedExerciseSetResponse> {
    override fun apply(it: Throwable): SubmittedExerciseSetResponse {
        return SubmittedExerciseSetResponse(emptyList())
    }
}
