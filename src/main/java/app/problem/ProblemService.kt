package app.problem

import api.request.ProblemRequest
import app.badges.UserManager
import app.flashcard.summary.RequestMapper
import app.network.api.FeedbackApi
import app.network.api.UploadApi
import app.rx.RxUtils
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter
import upload.RequestBodyFactory
import java.io.File
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

/**
 * The problem sheet's presenter: the problem and upload endpoints and the signed-in user who
 * reports.
 */
class ProblemService(
    val problemService: FeedbackApi,
    val uploadService: UploadApi,
    val idProvider: UserManager
) : BasePresenter() {

    /**
     * Reports a problem; with a screenshot, the image is uploaded first and the problem carries its
     * uri and checksum (RequestMapper). onResult is told whether the server took it.
     */
    fun reportProblem(title: String, description: String, screenshotPath: String?, onResult: (Boolean) -> Unit) {
        val userId = idProvider.getUserId()
        val report = if (screenshotPath == null) {
            problemService.postProblem(userId, ProblemRequest(title, description, null, null, userId))
        } else {
            uploadService.uploadProblemImage(RequestBodyFactory.createFilePart(File(screenshotPath)))
                .flatMap { upload -> RequestMapper(title, description, this, 2).apply(upload) as Single<Response<Void>> }
        }
        RxUtils.applySchedulers(report)
            .subscribe({ onReported -> onResult(onReported.isSuccessful) }, { onResult(false) })
            .addTo(disposables)
    }
}
