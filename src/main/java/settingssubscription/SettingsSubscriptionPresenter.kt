package settingssubscription

import app.badges.UserManager
import ui.base.BasePresenter

/**
 * The subscription settings screen's presenter; the state it shows (status, expiry date) is kept
 * by UserManager.
 */
class SettingsSubscriptionPresenter(val userManager: UserManager) : BasePresenter()
