package app.home2

import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import ib.d_2

/**
 * Replaces any throwable with a response holding no submitted lesson keys.
 */
class SubmittedLessonsErrorFallback : d_2<Throwable, SubmittedLessonsKeysResponse> {
    override fun apply(it: Throwable): SubmittedLessonsKeysResponse {
        return SubmittedLessonsKeysResponse(emptyList())
    }
}
