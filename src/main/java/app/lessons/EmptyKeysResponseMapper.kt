package app.lessons

import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import ib.d_2

/**
 * Maps the error into an empty response.
 */
internal class EmptyKeysResponseMapper : d_2<Throwable, SubmittedLessonsKeysResponse> {

    /**
     * Any error becomes an empty key list, so no lesson counts as done.
     */
    override fun apply(throwable: Throwable): SubmittedLessonsKeysResponse =
        SubmittedLessonsKeysResponse(emptyList())
}
