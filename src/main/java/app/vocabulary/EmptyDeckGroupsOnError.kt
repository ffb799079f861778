/*
 * Turns any error into a FlashcardDeckGroupsResponse built from 0 and an empty list, so the stream
 * yields a value instead of failing.
 */
package app.vocabulary

import com.solvedor.android.network.response.FlashcardDeckGroupsResponse
import io.reactivex.rxjava3.functions.Function
class EmptyDeckGroupsOnError : Function<Throwable, FlashcardDeckGroupsResponse> {
    override fun apply(error: Throwable): FlashcardDeckGroupsResponse {
        return FlashcardDeckGroupsResponse(0, listOf())
    }
}
