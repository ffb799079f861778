/*
 * Rx error mapper that turns any failure into a submitted-keys response with an empty key list, so
 * the stream continues.
 */
package app.lessons

import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import io.reactivex.rxjava3.functions.Function
/**
 * Maps the error into an empty response.
 */
internal class EmptyKeysResponseMapper : Function<Throwable, SubmittedLessonsKeysResponse> {

    override fun apply(throwable: Throwable): SubmittedLessonsKeysResponse =
        SubmittedLessonsKeysResponse(emptyList())
}
