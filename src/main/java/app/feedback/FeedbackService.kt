package app.feedback

import app.badges.UserManager
import app.network.api.FeedbackApi
import ui.base.BasePresenter

/**
 * The feedback sheet's presenter: the feedback endpoint and the signed-in user it is sent for.
 */
class FeedbackService(
    val repository: FeedbackApi,
    val userManager: UserManager
) : BasePresenter()
