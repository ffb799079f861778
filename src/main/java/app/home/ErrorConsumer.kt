/*
 * Accepts an error, reads its message and does nothing else with it.
 */
package app.home

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer:Consumer<Throwable> {
	override fun accept(throwable:Throwable) {
		throwable.message
	}
}
