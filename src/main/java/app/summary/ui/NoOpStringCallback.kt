package app.summary.ui

/**
 * Stateless, so the shared NO_OP instance can serve every adapter.
 */
class NoOpStringCallback : (String) -> Unit {

  override fun invoke(p1: String) {
    // Ignores the chosen text.
  }

  companion object {
    val NO_OP = NoOpStringCallback()
  }
}
