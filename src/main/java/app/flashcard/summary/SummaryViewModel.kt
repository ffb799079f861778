/*
 * Presenter that runs summary-screen Rx work and routes the results back to its view through
 * SubscriptionErrorConsumer and FlashcardDeckClickAction. Each subscribe method wraps the source
 * with an RxUtils helper and attaches a no-op doOnSubscribe consumer. It then subscribes with a
 * success and error handler pair and adds the subscription to the inherited disposables.
 */
package app.flashcard.summary

import app.badges.PreferencesManager
import app.flashcard2.FlashcardDeckClickAction
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter
import app.rx.RxUtils.applyCompletableSchedulers as wrapCompletable
import app.rx.RxUtils.wrap as wrapSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SummaryViewModel(
    val usersService: UsersApi,
    val appDatabase: AppDatabase,
    val preferencesManager: PreferencesManager
) : BasePresenter() {

    /**
     * Upload success goes to consumer type 1 (retry, then showSummary) and failure to type 2
     * (retry, then showContent).
     */
    fun <T : Any> subscribeToUpload(upload: Single<T>) {
        val scheduled = wrapSingle(upload)
        val single: Single<T> = scheduled.doOnSubscribe(GbEventLogger)
        val onSuccess = SubscriptionErrorConsumer(this, 1)
        val onError = SubscriptionErrorConsumer(this, 2)
        val observer = single.subscribe(onSuccess, onError)
        observer.addTo(disposables)
    }

    /**
     * Completion runs FlashcardDeckClickAction type 2 and errors go to consumer type 0, the same
     * handlers the two methods below call directly without any Rx scheduling.
     */
    fun subscribeToFlashcards(flashcards: Completable) {
        val scheduled = wrapCompletable(flashcards)
        val completable: Completable = scheduled.doOnSubscribe(GbEventConsumer)
        val onComplete = FlashcardDeckClickAction(this, 2)
        val onError = SubscriptionErrorConsumer(this, 0)
        val observer = completable.subscribe(onComplete, onError)
        observer.addTo(disposables)
    }

    /**
     * A flashcard session's deck and cards are submitted: the summary shows, as after
     * subscribeToFlashcards.
     */
    fun onSubmitCompleted() = FlashcardDeckClickAction(this, 2).run()

    /**
     * Submitting a flashcard session failed: the content shows, as after subscribeToFlashcards.
     */
    fun onSubmitFailed(error: Throwable) = SubscriptionErrorConsumer(this, 0).accept(error)
}
