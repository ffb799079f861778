package app.badges

/** Dependency that the card and study repositories' Koin definitions resolve; no file calls a member. */
class ProgressTracker
