package app.flashcard.summary

/**
 * Despite its name, it records nothing. subscribeToUpload passes it to rb.c.
 */
object GbEventLogger : ib.c<gb.c> {
    override fun accept(t: gb.c) {}
}
