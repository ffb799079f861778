/*
 * Serves as both an RxJava Function and Consumer whose behaviour is picked by the type code given
 * at construction, reading and writing state on the shared FlashcardDeckPresenter. As a Function,
 * type 0 stores submitted decks and any other type records passed flashcard ids in
 * presenter.cachedExercises. As a Consumer, it shows loading on subscription, shows the empty
 * state on error, or flags whether submitted decks exist. Each branch casts its input, so a value
 * of the wrong kind throws a ClassCastException.
 */
package app.flashcard2

import com.solvedor.android.network.response.SubmittedFlashcardDecksResponse
import com.solvedor.android.network.response.SubmittedFlashcardsResponse
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class FlashcardDeckCallbacks(
        val presenter: FlashcardDeckPresenter,
        val type: Int
) : Function<Any, Any>, Consumer<Any> {

    fun onRefresh(it: Disposable) {
        // A null view means nothing is attached, and the view update is then skipped.
        val f = presenter.view as FlashcardDeckView?
        when (f) {
            null -> {}
            else -> {
                (f as FlashcardDeckFragment).showLoading()
            }
        }
    }

    fun onError(e: Throwable) {
        val f = presenter.view as FlashcardDeckView?
        when (f) {
            null -> {}
            else -> {
                val f2 = f as FlashcardDeckFragment
                f2.hideLoading()
                f2.showEmptyState()
            }
        }
        e.message
    }

    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val response = t as SubmittedFlashcardDecksResponse
                // Decks are stored oldest first by createdAt, replacing the previous list.
                presenter.lastSubmittedDecks = response.entities.sortedBy { it.createdAt }.toMutableList()
                Unit
            }

            else -> {
                val response = t as SubmittedFlashcardsResponse
                // Only entities with isResultOk are cached; the returned list holds the results of
                // the add calls.
                response.entities.filter {
                    it.isResultOk
                }.map {
                    presenter.cachedExercises.add(it.flashcardId)
                }
            }
        }
    }

    override fun accept(t: Any) = when (type) {
        0 -> {
            val it = t as Disposable
            onRefresh(it)
        }

        1 -> {
            val it = t as Throwable
            onError(it)
        }

        2 -> {
            val it = t as SubmittedFlashcardDecksResponse
            val f = presenter.view as FlashcardDeckView?
            when (f) {
                null -> {}
                else -> {
                    (f as FlashcardDeckFragment).emptyEventSent = it.count > 0
                }
            }
            Unit
        }

        3 -> {
            val it = t as Disposable
            onRefresh(it)
        }

        else -> {
            val it = t as Throwable
            onError(it)
        }
    }
}
