package app.home2

/**
 * Drops every Throwable it receives; nothing is logged or rethrown.
 */
object IgnoreErrorConsumer : ib.c<Throwable> {
    override fun accept(t: Throwable) {
        // errors are deliberately ignored
    }
}
