package app.home

import ib.c

object ErrorConsumer:c<Throwable> {
	/**
	 * The message is read but neither kept nor rethrown, so every error ends here.
	 */
	override fun accept(throwable:Throwable) {
		throwable.message
	}
}
