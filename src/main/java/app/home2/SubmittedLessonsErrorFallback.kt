/*
 * Rx error fallback that turns any Throwable into a submitted-lessons response with an empty key
 * list.
 */
package app.home2

import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.functions.Function
class SubmittedLessonsErrorFallback : Function<Throwable, SubmittedLessonsKeysResponse> {
    override fun apply(it: Throwable): SubmittedLessonsKeysResponse {
        return SubmittedLessonsKeysResponse(emptyList())
    }
}
