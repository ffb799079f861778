package app.di

import app.profile.ProfileModel

/**
 * Ignores scope and parameters, and every call returns a new ProfileModel(0).
 */
val EmptyFactoryS = { _: kd.e, _: hd.a_2 ->
    ProfileModel(0)
}
