package app.flashcard.summary

/**
 * accept ignores every gb.c. It keeps no state, so one instance serves all callers.
 */
object GbEventIgnorer : ib.c<gb.c> {
    override fun accept(t: gb.c) {}
}
