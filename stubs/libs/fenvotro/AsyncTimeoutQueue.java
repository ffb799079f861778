// Stand-in for Okio's internal AsyncTimeout wait for the next expired timeout, used by fenvotro/TimeoutWatchdog.java.
package fenvotro;

final class AsyncTimeoutQueue {
    /** How long the queue may stay empty before the watchdog is let go. */
    static final long IDLE_TIMEOUT_MILLIS = 60_000L;

    private AsyncTimeoutQueue() {
    }

    /**
     * Call with the AsyncTimeout.class lock held. Removes and returns the earliest timeout once its
     * deadline has passed; null when the wait ended first (a new or earlier timeout may have come);
     * head itself when the queue stayed empty for IDLE_TIMEOUT_MILLIS.
     */
    static AsyncTimeout awaitNext() throws InterruptedException {
        AsyncTimeout node = AsyncTimeout.head.next;
        if (node == null) {
            long start = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
            boolean idle = AsyncTimeout.head.next == null
                    && System.nanoTime() - start >= IDLE_TIMEOUT_MILLIS * 1_000_000L;
            return idle ? AsyncTimeout.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            AsyncTimeout.class.wait(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
            return null;
        }
        AsyncTimeout.head.next = node.next;
        node.next = null;
        return node;
    }
}
