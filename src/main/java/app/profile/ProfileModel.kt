package app.profile

/** Built by app/di/EmptyFactoryS with kind 0; no file calls a member. */
class ProfileModel(private val kind: Int)
