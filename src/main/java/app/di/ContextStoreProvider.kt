package app.di

import app.badges.ContextHolder

/**
 * The holder wraps whatever p8.b_2.a returns for this scope.
 */
val ContextStoreProvider = { scope: kd.e, _: hd.a_2 ->
    ContextHolder(p8.b_2.a(scope))
}
