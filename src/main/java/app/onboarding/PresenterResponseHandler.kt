/*
 * Routes RxJava callbacks from the onboarding requests to the fragment held as the
 * SessionViewModel's view, with kind fixing both the value type expected and the handler used.
 * Subscribe callbacks show loading. Result callbacks hide loading and pass filtered entities to
 * the fragment. Failure callbacks hide loading and switch to content. Each handler casts
 * target.view to OnboardingFragment and changes no UI when that view is null.
 */
package app.onboarding

import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.FlashcardDecksResponse
import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.MotivationsResponse
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class PresenterResponseHandler(
    private val target: SessionViewModel,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        // Kinds 0, 3 and 7 expect a Disposable, and 1, 4, 6 and 8 expect a response. Kinds 2 and 5
        // and any other number expect a Throwable. A value of another type makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> onCompletion(value as Disposable)
            1 -> flashcardDecksResult(value as FlashcardDecksResponse)
            2 -> onFailure(value as Throwable)
            3 -> onCompletion(value as Disposable)
            4 -> lessonsResult(value as LessonsResponse)
            5 -> onFailure(value as Throwable)
            6 -> motivationsResult(value as MotivationsResponse)
            7 -> onCompletion(value as Disposable)
            8 -> exerciseSessionResult(value as ExerciseSetsResponse)
            else -> onFailure(value as Throwable)
        }
    }

    fun onCompletion(ignored: Disposable) {
        (target.view as OnboardingFragment?)?.showLoading()
    }

    private fun flashcardDecksResult(response: FlashcardDecksResponse) {
        (target.view as OnboardingFragment?)
            ?.apply {
                hideLoading()
                showFlashcards(response.entities.toMutableList())
            }
    }

    private fun lessonsResult(response: LessonsResponse) {
        (target.view as OnboardingFragment?)
            ?.apply {
                hideLoading()

                response.entities.forEach {
                    // Every returned lesson is marked accessible before filtering, so each shown
                    // lesson is too.
                    it.isLessonAccessible = true
                }

                // Only enabled lessons that are not done are shown. For example, of three lessons
                // where one is disabled and one is done, one lesson reaches showLessons.
                response.entities.filter {
                    it.enabled && it.isLessonDone.not()
                }.let { processedLessons ->
                    showLessons(processedLessons.toMutableList())
                }
            }
    }

    private fun motivationsResult(response: MotivationsResponse) {
        (target.view as OnboardingFragment?)?.apply {
            // Unlike the other results, this one leaves loading as it is and only drops disabled
            // motivations.
            showMotivations(response.entities.filter { it.enabled }.toMutableList())
        }
    }

    private fun exerciseSessionResult(response: ExerciseSetsResponse) {
        val view = target.view
        when (kind) {
            else -> {
                (view as OnboardingFragment?)?.apply {
                    hideLoading()

                    // The first exercise set's id becomes sessionId. If the list is empty or that
                    // id is null, the fragment switches to content instead.
                    response.entities.firstOrNull()?.id?.let { exerciseSetId ->
                        sessionId = exerciseSetId
                    } ?: run {
                        switchToContent()
                    }
                }
            }
        }
    }

    fun onFailure(error: Throwable) {
        val view = target.view
        when (kind) {
            // Kinds 2 and 5 call switchToContent before hideLoading, while the other kinds call
            // them in the reverse order.
            5, 2 -> {
                (view as OnboardingFragment?)?.apply {
                    switchToContent()

                    hideLoading()
                }

                // the message is read but not used
                error.message
            }
            else -> {
                (view as OnboardingFragment?)?.apply {
                    hideLoading()

                    switchToContent()
                }

                // the message is read but not used
                error.message
            }
        }
    }
}
