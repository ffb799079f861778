/*
 * Maps an upstream result to the next RxJava step, chosen by mapperType. Types 0 and 1 use the
 * Response only as a cast and submit a flashcard batch through the usersService of service. Any
 * other type reads an UploadResponse and posts a problem through the ProblemPresenter held in
 * request. The untyped fields are read as different types per branch, so callers must pass values
 * matching the casts of the type they choose.
 */
package app.flashcard.summary

import api.request.ProblemRequest
import api.request.SubmitFlashcardDecksRequest
import api.request.SubmitFlashcardsBatchRequest
import app.problem.ProblemPresenter
import com.solvedor.android.network.response.UploadResponse
import ui.flashcard.summary.FlashcardSummaryPresenter
import app.rx.RxUtils.wrap as wrapSingle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

class RequestMapper(
    val service: Any?,
    val token: Any?,
    val request: Any?,
    val mapperType: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (mapperType) {
            // The Response value is only cast; mapRequest builds the request from the constructor
            // fields alone.
            0 -> mapRequest(t as Response<*>)
            // Type 1 reaches the else branch of mapRequest, where service is cast to
            // FlashcardSummaryPresenter.
            1 -> mapRequest(t as Response<*>)
            else -> {
                val uploadResponse = t as UploadResponse
                val presenter = request as ProblemPresenter
                // Here service and token must both be Strings and become the first two
                // ProblemRequest arguments.
                val problemRequest = ProblemRequest(
                    service as String,
                    token as String,
                    uploadResponse.imageUri,
                    uploadResponse.imageUriChecksum,
                    presenter.idProvider.getUserId()
                )
                val id = presenter.idProvider.getUserId()
                presenter.problemService.postProblem(id, problemRequest)
            }
        }
    }

    /**
     * result is never read. The submitter id comes from the SubmitFlashcardDecksRequest in token
     * and the batch from request, and the call is wrapped with RxUtils.wrap.
     */
    fun mapRequest(result: Response<*>): Single<*> {
        when (mapperType) {
            0 -> {
                return wrapSingle(
                    (service as SummaryViewModel).usersService.submitFlashcardsBatch(
                        (token as SubmitFlashcardDecksRequest).submitterId,
                        request as SubmitFlashcardsBatchRequest
                    )
                )
            }

            else -> {
                // Every mapperType other than 0 lands here, including the non-Response types that
                // apply does not route to this method.
                return wrapSingle(
                    (service as FlashcardSummaryPresenter).usersService.submitFlashcardsBatch(
                        (token as SubmitFlashcardDecksRequest).submitterId,
                        request as SubmitFlashcardsBatchRequest
                    )
                )
            }
        }
    }
}
