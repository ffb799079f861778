// RxJava's AtomicThrowable (the one error a half-serialized stream ends with) under the name and members SerializedSubscriber uses.
package wb;

import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import org.reactivestreams.Subscriber;

public final class DrainQueue {
    private final AtomicThrowable errors = new AtomicThrowable();

    /** The int argument is not used. */
    public DrainQueue(int ignored) {
    }

    /** Keeps the error for the drain; false (after reporting it to RxJavaPlugins) once one is kept or the queue is terminated. */
    public boolean offerError(Throwable error) {
        return errors.tryAddThrowableOrReport(error);
    }

    /** Ends the subscriber: onError with the kept error, else onComplete; only the first call does. */
    public void drain(Subscriber<?> subscriber) {
        errors.tryTerminateConsumer(subscriber);
    }
}
