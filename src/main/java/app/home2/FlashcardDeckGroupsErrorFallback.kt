/*
 * Rx error fallback that discards any Throwable and returns a deck-groups response built from 0
 * and an empty list.
 */
package app.home2

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import io.reactivex.rxjava3.functions.Function
class FlashcardDeckGroupsErrorFallback : Function<Throwable, FlashcardDeckGroupsResponse> {
    override fun apply(it: Throwable): FlashcardDeckGroupsResponse {
        return FlashcardDeckGroupsResponse(0, emptyList())
    }
}
