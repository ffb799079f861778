/*
 * Reports the outcome of summary Rx subscriptions to the SummaryViewModel's view, chosen by
 * consumerType. Types 1 and 4 treat the value as success and call retry then showSummary; type 4
 * first requires it to be a Response. Every other type treats the value as a Throwable and goes to
 * handleError. For type 3 that only calls retry; for every other type it calls retry then
 * showContent.
 */
package app.flashcard.summary

import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class SubscriptionErrorConsumer(
    val summaryViewModel: SummaryViewModel,
    val consumerType: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (consumerType) {
            0 -> handleError(t as Throwable)
            1 -> {
                (summaryViewModel.view as ExerciseView?)?.apply {
                    (this as SummaryFragment).apply {
                        retry()
                        showSummary()
                    }
                }
            }

            2 -> handleError(t as Throwable)
            3 -> handleError(t as Throwable)
            4 -> {
                // Type 4 requires an Response and throws ClassCastException otherwise.
                t as Response<*>
                (summaryViewModel.view as ExerciseView?)?.apply {
                    (this as SummaryFragment).apply {
                        retry()
                        showSummary()
                    }
                }
            }
            else -> handleError(t as Throwable)
        }
    }

    fun handleError(throwable: Throwable) {
        when (consumerType) {
            3 -> {
                (summaryViewModel.view as ExerciseView?)?.apply {
                    (this as SummaryFragment).retry()
                }
            }

            else -> {
                (summaryViewModel.view as ExerciseView?)?.apply {
                    (this as SummaryFragment).apply {
                        retry()
                        showContent()
                    }
                }
                throwable.message
            }
        }
    }
}
