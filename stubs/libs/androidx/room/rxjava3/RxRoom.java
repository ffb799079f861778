// Stand-in for room-rxjava3's RxRoom (not served here): createSingle runs the query Callable when subscribed.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {

    private RxRoom() {}

    /**
     * A Single that runs the callable on each subscription (on the subscriber's scheduler) and
     * emits its result; a null result (no row) or a thrown exception becomes an error.
     */
    @NonNull
    public static <T> Single<T> createSingle(@NonNull final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new IllegalStateException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}
