/*
 * Sits between one upstream and one downstream subscriber and also serves as the downstream's
 * Subscription. The inherited AtomicInteger acts as a work-in-progress counter: only the caller
 * who moves it from zero delivers to downstream, and terminal signals pass through the DrainQueue.
 * Requests made before upstream arrives are held in requested and applied once onSubscribe stores
 * the upstream.
 */
package reactive2;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import wb.DrainQueue;

public final class SerializedSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription {
    public final Subscriber downstream;
    public final DrainQueue queue;
    public final AtomicLong requested;
    public final AtomicReference subscription;
    public volatile boolean done;
    public final AtomicBoolean subscribed;

    public SerializedSubscriber(Subscriber downstream) {
        this.downstream = downstream;
        queue = new DrainQueue(0);
        requested = new AtomicLong();
        subscription = new AtomicReference();
        subscribed = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Downstream gets this object before upstream is stored, so any request it makes inside
        // its own onSubscribe accumulates in requested and is forwarded by deferredSetOnce.
        if (this.subscribed.compareAndSet(false, true)) {
            downstream.onSubscribe(this);
            SubscriptionHelper.deferredSetOnce(this.subscription, this.requested, subscription);
        } else {
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(Object item) {
        // Delivers only when the counter moves from 0 to 1; a nonzero value after decrementing
        // means a terminal signal arrived meanwhile, so the queue is drained.
        if (get() != 0 || !compareAndSet(0, 1)) {
            return;
        }
        downstream.onNext(item);
        if (decrementAndGet() != 0) {
            queue.drain(downstream);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        done = true;
        var subscriber = downstream;
        var q = queue;
        // The error reaches downstream now only if no delivery is in progress; otherwise the
        // delivering caller drains it.
        if (q.offerError(throwable) && getAndIncrement() == 0) {
            q.drain(subscriber);
        }
    }

    @Override
    public void onComplete() {
        done = true;
        var subscriber = downstream;
        var q = queue;
        if (getAndIncrement() == 0) {
            q.drain(subscriber);
        }
    }

    @Override
    public void request(long n) {
        // Zero or negative amounts cancel upstream and report an error instead of being forwarded.
        if (n <= 0L) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            SubscriptionHelper.deferredRequest(this.subscription, this.requested, n);
        }
    }

    @Override
    public void cancel() {
        // After a terminal signal, cancel leaves upstream alone.
        if (!this.done) {
            SubscriptionHelper.cancel(this.subscription);
        }
    }
}
