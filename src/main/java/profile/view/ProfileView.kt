package profile.view

import ui.base.BaseView

/**
 * What ProfileViewModel knows of the profile screen; its consumers cast it to the activity.
 */
interface ProfileView : BaseView
