package app.vocabulary

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import ib.d_2

/**
 * Replaces any error with an empty response and drops the error itself.
 */
class EmptyDeckGroupsOnError : d_2<Throwable, FlashcardDeckGroupsResponse> {
    override fun apply(error: Throwable): FlashcardDeckGroupsResponse {
        return FlashcardDeckGroupsResponse(0, listOf())
    }
}
