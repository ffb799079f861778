/*
 * Serializes signals from an upstream publisher so the downstream subscriber never receives two at
 * once. The done flag marks that a thread is currently emitting. A signal arriving meanwhile is
 * put in queue, and the emitting thread replays it through drainQueue after its own onNext.
 * terminated is set once a terminal signal is accepted, after which items are dropped. cancel and
 * request forward to upstream, which onSubscribe must have set first.
 */
package reactive;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import wb.f_2;
import wb.h_2;

import xa.e;

public final class StreamSubscriber implements FlowableSubscriber, Subscription {
    public final Subscriber downstream;
    public boolean done;
    public e queue;
    public volatile boolean terminated;
    public Subscription upstream;

    public StreamSubscriber(Subscriber downstream) {
        this.downstream = downstream;
    }

    // Replays queued signals to the downstream until no more are pending.
    public final void drainQueue() {
        e pending;
        // The lock is held only to take and clear the queue; delivery runs outside it. Signals
        // arriving during delivery start a fresh queue that the next pass picks up. A true result
        // from the call on pending ends the loop with done left set.
        do {
            synchronized (this) {
                pending = this.queue;
                if (pending == null) {
                    // Clearing done here is what lets the next onNext emit directly again.
                    this.done = false;
                    return;
                }
                this.queue = null;
            }
        } while (!pending.a(this.downstream));
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void onComplete() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            // Another thread is emitting, so completion is queued for that thread to deliver, and
            // terminated is not set here.
            if (this.done) {
                e pending = this.queue;
                if (pending == null) {
                    pending = new e();
                    this.queue = pending;
                }
                pending.b(h_2.COMPLETE);
                return;
            }
            this.terminated = true;
            this.done = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        if (this.terminated) {
            // Errors arriving after termination never reach downstream; they go to RxJavaPlugins.onError.
            RxJavaPlugins.onError(error);
            return;
        }
        boolean alreadyTerminated = true;
        synchronized (this) {
            if (!this.terminated) {
                // While another thread emits, the error is queued and terminated is set at once,
                // so items arriving afterwards are dropped.
                if (this.done) {
                    this.terminated = true;
                    e pending = this.queue;
                    if (pending == null) {
                        pending = new e();
                        this.queue = pending;
                    }
                    ((Object[]) pending.c)[0] = new f_2(error);
                    return;
                }
                this.terminated = true;
                this.done = true;
                alreadyTerminated = false;
            }
        }
        // Still true here means a competing terminal signal was accepted first under the lock.
        if (alreadyTerminated) {
            RxJavaPlugins.onError(error);
        } else {
            this.downstream.onError(error);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (this.terminated) {
            return;
        }
        if (value == null) {
            // A null item cancels upstream and becomes a NullPointerException through onError,
            // since Reactive Streams forbids null signals.
            this.upstream.cancel();
            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.done) {
                e pending = this.queue;
                if (pending == null) {
                    pending = new e();
                    this.queue = pending;
                }
                pending.b(value);
                return;
            }
            // Claims the emitter role under the lock. The item is then delivered outside it, and
            // drainQueue replays anything queued meanwhile.
            this.done = true;
        }
        this.downstream.onNext(value);
        drainQueue();
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Only a subscription accepted by SubscriptionHelper.validate is stored and passed downstream.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long n) {
        this.upstream.request(n);
    }
}
