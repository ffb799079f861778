/*
 * Rx error callback that prints the throwable's full stack trace to standard error.
 */
package app.badges

import io.reactivex.rxjava3.functions.Consumer

val stackTraceLogger = Consumer<Throwable> { System.err.println(it.stackTraceToString()) }
