/*
 * Routes the outcomes of the presenter's submit request to the summary fragment, choosing the
 * handler by mMethodID when accept runs. The presenter's view is read on every call. When it is
 * null nothing happens; otherwise it is cast to the fragment.
 */
package ui.flashcard.summary

import com.solvedor.android.ui.flashcard.deck.summary.FlashcardDeckCardSummaryFragment
import app.databinding.FlashcardDeckCardSummaryBinding
import nd.ActionResult
import util.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles the presenter's request outcome; [mMethodID] 1 handles a successful result,
 * 0 and any other value handle an error.
 */
class FlashcardSummaryConsumer(
    val mPresenter: FlashcardSummaryPresenter,
    val mMethodID: Int
) : Consumer<Any> {
    private fun onError(throwable: Throwable) {
        when (mMethodID) {
            // Case 0 only ends loading and leaves the summary visible.
            0 -> {
                val view = mPresenter.view as FlashcardSummaryView?
                if (view != null) {
                    (view as FlashcardDeckCardSummaryFragment).hideLoading()
                }
            }
            else -> {
                val view = mPresenter.view as FlashcardSummaryView?
                if (view != null) {
                    val fragment = view as FlashcardDeckCardSummaryFragment
                    fragment.hideLoading()
                    // When the binding is null, only loading is hidden.
                    val binding = fragment.binding as FlashcardDeckCardSummaryBinding?
                    if (binding != null) {
                        // Replace the summary with the error view.
                        ViewUtils.hide(binding.llSummary)
                        ViewUtils.show(binding.vErrorData.root)
                    }
                }
                throwable.message
            }
        }
    }

    /**
     * Ends loading, then hands control to the fragment's onSubmitSuccess.
     */
    private fun onSummarySubmitted(understandingResult: ActionResult<*>) {
        val view = mPresenter.view as FlashcardSummaryView?
        if (view != null) {
            val fragment = view as FlashcardDeckCardSummaryFragment
            fragment.hideLoading()
            fragment.onSubmitSuccess()
        }
    }

    /**
     * The cast follows the ID: 1 expects an ActionResult and every other value a Throwable. A
     * mismatched item throws ClassCastException.
     */
    override fun accept(t: Any) {
        when (mMethodID) {
            0 -> {
                onError(t as Throwable)
            }
            1 -> {
                onSummarySubmitted(t as ActionResult<*>)
            }
            else -> {
                onError(t as Throwable)
            }
        }
    }
}
