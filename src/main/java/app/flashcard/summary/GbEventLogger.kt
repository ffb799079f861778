/*
 * Ignores each Disposable it receives; subscribeToUpload passes it to doOnSubscribe.
 */
package app.flashcard.summary

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object GbEventLogger : Consumer<Disposable> {
    override fun accept(t: Disposable) {}
}
