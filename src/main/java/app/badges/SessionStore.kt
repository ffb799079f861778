package app.badges

/** Built by app/di/SessionStoreProvider with kind 0; no file calls a member. */
class SessionStore(private val kind: Int)
