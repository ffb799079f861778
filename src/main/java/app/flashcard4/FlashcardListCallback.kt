package app.flashcard4

import app.rx.RxUtils
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Actions 0 and 2 pass a list to handleFlashcards, 1 takes a Disposable, and any other action treats the
 * data as a Throwable.
 */
class FlashcardListCallback(val owner: FlashcardRepository, val action: Int) : Consumer<Any> {

    fun handleFlashcards(list: List<*>) {
        when (action) {
            0 -> {
                // Clears the stored exercises once the list has arrived
                val dao = owner.database.tmpExerciseDao()
                // For action 0 the list itself is not used; its arrival only triggers the
                // clearing.
                RxUtils.scheduleCompletable(dao.deleteAll()).subscribe()
            }
            else -> {
                val view = owner.view
                // With no attached view, the list is dropped.
                if (view != null) {
                    val fragment = view as FlashcardDeckCardFragment
                    @Suppress("UNCHECKED_CAST")
                    fragment.cards.addAll(list as Collection<FlashcardViewModel>)
                    fragment.setupStack()
                }
            }
        }
    }

    override fun accept(data: Any) {
        when (action) {
            // A value of the wrong type throws ClassCastException.
            0 -> handleFlashcards(data as List<*>)
            1 -> {
                data as Disposable
                owner.view?.let { }
            }
            2 -> handleFlashcards(data as List<*>)
            else -> {
                val error = data as Throwable
                owner.view?.let { }
                error.message
            }
        }
    }
}
