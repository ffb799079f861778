package app.onboarding

import ui.base.BaseView

/**
 * What the onboarding presenters know of their screens: the host activity and its card fragments.
 */
interface OnboardingView : BaseView
