/*
 * Rx error callback that evaluates the throwable's message as its only action.
 */
package app.badges

import io.reactivex.rxjava3.functions.Consumer

val errorMessageConsumer = Consumer<Throwable> { error ->
    error.message
}
