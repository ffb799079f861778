package app.home2

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import ib.d_2

/**
 * Replaces any throwable with a response of 0 and no groups.
 */
class FlashcardDeckGroupsErrorFallback : d_2<Throwable, FlashcardDeckGroupsResponse> {
    override fun apply(it: Throwable): FlashcardDeckGroupsResponse {
        return FlashcardDeckGroupsResponse(0, emptyList())
    }
}
