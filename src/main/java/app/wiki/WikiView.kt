package app.wiki

import ui.base.BaseView

/**
 * The wiki tab as WikiViewModel's view: it can reload everything, and reloads when it becomes
 * visible.
 */
interface WikiView : BaseView {
    fun reloadContent()

    fun onVisibilityChanged(visible: Boolean)
}
