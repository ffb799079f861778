package app.flashcard.summary

import app.badges.PreferencesManager
import app.flashcard2.FlashcardDeckClickAction
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import rx.addTo
import ui.base.BasePresenter
import util.wrapCompletable
import util.wrapSingle

class SummaryViewModel(
    val usersService: UsersApi,
    val appDatabase: AppDatabase,
    val preferencesManager: PreferencesManager
) : BasePresenter() {

    /**
     * On success, type 1 retries and shows the summary. On failure, type 2 retries and shows the
     * content.
     */
    fun <T : Any> subscribeToUpload(upload: fb.s_2<T>) {
        val scheduled = wrapSingle(upload)
        val single: fb.s_2<T> = rb.c(scheduled, GbEventLogger, 2)
        val onSuccess = SubscriptionErrorConsumer(this, 1)
        val onError = SubscriptionErrorConsumer(this, 2)
        val observer = mb.c<T>(0, onSuccess, onError)
        single.b(observer)
        // Kept in disposables so that it is disposed together with the presenter's other
        // subscriptions.
        observer.addTo(disposables)
    }

    fun subscribeToFlashcards(flashcards: nb.a_2) {
        val scheduled = wrapCompletable(flashcards)
        // Completion goes to FlashcardDeckClickAction type 2, and errors go to type 0, which
        // retries and shows the content.
        val completable: fb.b_2 = nb.e(scheduled, GbEventConsumer)
        val onComplete = FlashcardDeckClickAction(this, 2)
        val onError = SubscriptionErrorConsumer(this, 0)
        val observer = mb.b_2(onComplete, onError)
        completable.a(observer)
        observer.addTo(disposables)
    }

}
