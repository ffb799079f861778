package app.vocabulary

/**
 * A screen whose deck lists can be loaded again, for example after a deck was added or a
 * subscription changed what the user may open.
 */
interface DecksReloadable {
    fun reload()

    /** Reloads only when isRequested is true. */
    fun reloadIfRequested(isRequested: Boolean)
}
