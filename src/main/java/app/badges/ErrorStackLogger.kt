/*
 * Rx error callback that renders the throwable's stack trace as a string.
 */
package app.badges

import io.reactivex.rxjava3.functions.Consumer

val errorStackLogger = Consumer<Throwable> { error -> error.stackTraceToString() }
