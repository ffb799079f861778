/*
 * Serves as both an RxJava Function and a Consumer for the add-deck view model, and the id picks
 * the branch each call runs. The Function branches write into the view model's shared deck field
 * or start its update. The Consumer branches drive the loading indicator, the form and the result
 * on the view, and do nothing when the view is null.
 */
package app.flashcard3

import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.network.response.UploadResponse
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// The id selects which callback of the view model this instance acts as.
class AddDeckCallback(val viewModel: AddFlashcardDeckViewModel, val id: Int) :
    Function<Any, Any>,
    Consumer<Any> {

    override fun apply(o: Any): Any {
        return when (id) {
            0 -> {
                viewModel.deck = o as FlashcardDeck
                Unit
            }
            1 -> {
                val uploadResponse = o as UploadResponse
                // Id 1 copies the uploaded image address onto the held deck; when no deck is held,
                // nothing is written.
                viewModel.deck?.imageUri = uploadResponse.imageUri
                Unit
            }
            else -> {
                val deck = viewModel.deck
                // Other ids return the update Single for the held deck, and a null deck throws
                // NullPointerException here.
                viewModel.updateDeck(deck!!)
            }
        }
    }

    override fun accept(o: Any) {
        when (id) {
            0, 1, 3 -> {
                // These ids expect the Disposable that doOnSubscribe passes, and they only show
                // loading.
                finishActivity(o as Disposable)
            }
            4 -> {
                val view = viewModel.view as AddFlashcardDeckActivity?
                if (view != null) {
                    view.hideLoading()
                    // The screen finishes with the deck field, not with the value this consumer
                    // received.
                    view.finishWithResult(viewModel.deck)
                }
            }
            2 -> {
                handleError(o as Throwable)
            }
            else -> {
                handleError(o as Throwable)
            }
        }
    }

    fun finishActivity(d: Disposable) {
        val view = viewModel.view as AddFlashcardDeckActivity?
        view?.showLoading()
    }

    fun handleError(e: Throwable) {
        val view = viewModel.view as AddFlashcardDeckActivity?
        if (view != null) {
            view.hideLoading()
            view.showForm()
        }
        e.message
    }
}
