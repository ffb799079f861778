package app.onboarding

import io.reactivex.rxjava3.functions.Consumer

// the message is read but not used
val NoOpErrorConsumer =
    Consumer<Throwable> {
        // The error is dropped; nothing is shown or logged.
        it.message
    }
