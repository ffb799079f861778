package ui.flashcard.summary

import api.request.SubmitFlashcardDecksRequest
import api.request.SubmitFlashcardsBatchRequest
import app.badges.PreferencesManager
import app.network.api.UsersApi
import app.rx.wrap
import com.solvedor.android.ui.flashcard.deck.summary.FlashcardDeckCardSummaryFragment
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import ui.base.BasePresenter

/**
 * Presenter associated with [FlashcardDeckCardSummaryFragment].
 */
class FlashcardSummaryPresenter(
    val usersService: UsersApi,
    val preferencesManager: PreferencesManager
) : BasePresenter() {

    fun onSubmitStarted() {
        (view as FlashcardSummaryView?)?.let { (it as FlashcardDeckCardSummaryFragment).showLoading() }
    }

    /**
     * Once the deck's submission is stored, the result of each of its cards is sent in one batch
     * by the same submitter.
     */
    fun onDecksSubmitted(
        decksRequest: SubmitFlashcardDecksRequest,
        batchRequest: SubmitFlashcardsBatchRequest
    ): Single<Response<ResponseBody>> =
        usersService.submitFlashcardsBatch(decksRequest.submitterId, batchRequest).wrap()

    /** Both requests went through: loading ends and the score is shown. */
    fun onSubmitSuccess() {
        (view as FlashcardSummaryView?)?.let { view ->
            val fragment = view as FlashcardDeckCardSummaryFragment
            fragment.hideLoading()
            fragment.onSubmitSuccess()
        }
    }

    /** The summary gives way to the error view. */
    fun onSubmitError(error: Throwable) {
        FlashcardSummaryConsumer(this, 2).accept(error)
    }
}
