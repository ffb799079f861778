package app.problem

import api.request.ProblemRequest
import app.badges.UserManager
import app.network.api.FeedbackApi
import app.network.api.UploadApi
import app.rx.RxUtils
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter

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
     * Reports a problem without a picture; onResult is told whether the server took it.
     */
    fun reportProblem(title: String, description: String, onResult: (Boolean) -> Unit) {
        val userId = idProvider.getUserId()
        RxUtils.applySchedulers(problemService.postProblem(userId, ProblemRequest(title, description, null, null, userId)))
            .subscribe({ onResult(true) }, { onResult(false) })
            .addTo(disposables)
    }
}
