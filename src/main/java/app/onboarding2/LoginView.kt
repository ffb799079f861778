package app.onboarding2

import ui.base.BaseView

/**
 * What SocialSignInViewModel knows of the onboarding log-in card; its callbacks cast it to the
 * fragment.
 */
interface LoginView : BaseView
