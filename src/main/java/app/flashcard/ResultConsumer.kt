/*
 * An RxJava Consumer whose action code decides how each emitted value is cast. Code 0 expects a
 * Disposable and code 1 a Retrofit Response. Any other code treats the value as a Throwable and
 * passes it to onError. A value of the wrong type throws ClassCastException.
 */
package app.flashcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class ResultConsumer(val presenter: DataPresenter, val action: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (action) {
            0 -> {
                val disposable = value as Disposable
                // the view is only looked up; nothing is passed to it
                presenter.view as FlashcardView?
            }
            1 -> {
                val actionResult = value as Response<*>
                presenter.view as FlashcardView?
            }
            2 -> onError(value as Throwable)
            else -> onError(value as Throwable)
        }
    }

    /**
     * Branches on the same action code as accept.
     */
    fun onError(error: Throwable) {
        when (action) {
            2 -> {
                presenter.view as FlashcardView?
                error.message
            }
            else -> {
                presenter.view as FlashcardView?
                error.message
            }
        }
    }

}
