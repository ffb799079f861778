package ui.base

/**
 * A main tab: reloads when it shows again, and follows the user's premium state.
 */
interface VisibilityAware {
  fun refresh()
  fun setPremium(premium: Boolean)
}
