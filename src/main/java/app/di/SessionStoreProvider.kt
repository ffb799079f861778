package app.di

import app.badges.SessionStore

/**
 * Built with the argument 0 and nothing from the scope.
 */
val SessionStoreProvider = { _: kd.e, _: hd.a_2 ->
    SessionStore(0)
}
