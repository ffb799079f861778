package app.onboarding

// the message is read but not used
val NoOpErrorConsumer =
    ib.c<Throwable> {
        // The error is dropped; nothing is shown or logged.
        it.message
    }
