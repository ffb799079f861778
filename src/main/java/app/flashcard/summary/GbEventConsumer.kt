package app.flashcard.summary

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Does nothing with each Disposable; subscribeToFlashcards passes it to nb.e.
 */
object GbEventConsumer : Consumer<Disposable> {
    override fun accept(t: Disposable) {}
}
