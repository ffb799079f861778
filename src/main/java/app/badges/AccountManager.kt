package app.badges

/** Dependency that the deck and study repositories' Koin definitions resolve; no file calls a member. */
class AccountManager
