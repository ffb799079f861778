package app.onboarding.register

import ui.base.BaseView

/**
 * What a register presenter knows of its screen; its callbacks cast it to the fragment they serve.
 */
interface RegisterView : BaseView
