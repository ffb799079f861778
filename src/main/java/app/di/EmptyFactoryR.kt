package app.di

import app.home.HomeModel

/**
 * Ignores scope and parameters, and every call returns a new HomeModel(0).
 */
val EmptyFactoryR = { _: kd.e, _: hd.a_2 ->
    HomeModel(0)
}
