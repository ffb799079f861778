// Stand-in for RxJava's internal AppendOnlyLinkedArrayList, used by reactive/StreamSubscriber.java.
package xa;

import org.reactivestreams.Subscriber;

/**
 * Signals queued in order, in arrays of four: the fifth slot of a full array links to the next one.
 * c is the first array; a value, wb.h_2.COMPLETE or a wb.f_2 error in each used slot.
 */
public final class e {
    private static final int CAPACITY = 4;

    public final Object[] c = new Object[CAPACITY + 1];
    private Object[] tail = c;
    private int offset;

    /** Appends a signal. */
    public void b(Object signal) {
        if (offset == CAPACITY) {
            Object[] next = new Object[CAPACITY + 1];
            tail[CAPACITY] = next;
            tail = next;
            offset = 0;
        }
        tail[offset++] = signal;
    }

    /** Replays the signals to subscriber in order; true once a terminal one was delivered (the rest is dropped). */
    @SuppressWarnings("unchecked")
    public <T> boolean a(Subscriber<? super T> subscriber) {
        for (Object[] array = c; array != null; array = (Object[]) array[CAPACITY]) {
            for (int i = 0; i < CAPACITY && array[i] != null; i++) {
                Object signal = array[i];
                if (signal == wb.h_2.COMPLETE) {
                    subscriber.onComplete();
                    return true;
                }
                if (signal instanceof wb.f_2) {
                    subscriber.onError(((wb.f_2) signal).error);
                    return true;
                }
                subscriber.onNext((T) signal);
            }
        }
        return false;
    }
}
