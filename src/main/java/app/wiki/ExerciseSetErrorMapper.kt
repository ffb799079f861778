/*
 * Error fallback that turns any Throwable into a response with no entities, so the caller still
 * receives a value.
 */
package app.wiki

import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import io.reactivex.rxjava3.functions.Function

class ExerciseSetErrorMapper : Function<Throwable, SubmittedExerciseSetResponse> {
    override fun apply(it: Throwable): SubmittedExerciseSetResponse {
        return SubmittedExerciseSetResponse(emptyList())
    }
}
