package app.navigation

import ui.base.BaseView

/**
 * The main screen, as its presenter sees it: the one that holds the tabs.
 */
interface NavigationView : BaseView
