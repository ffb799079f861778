package app.flashcard.summary

/**
 * Does nothing with each gb.c; subscribeToFlashcards passes it to nb.e.
 */
object GbEventConsumer : ib.c<gb.c> {
    override fun accept(t: gb.c) {}
}
