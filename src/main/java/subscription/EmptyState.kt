package subscription

/** Built by app/di/EmptyStateFactory with kind 0; no file calls a member. */
class EmptyState(private val kind: Int)
