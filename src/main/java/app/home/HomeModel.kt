package app.home

/** Built by app/di/EmptyFactoryR with kind 0; no file calls a member. */
class HomeModel(private val kind: Int)
