package app.flashcard.summary

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * accept ignores every Disposable. It keeps no state, so one instance serves all callers.
 */
object GbEventIgnorer : Consumer<Disposable> {
    override fun accept(t: Disposable) {}
}
