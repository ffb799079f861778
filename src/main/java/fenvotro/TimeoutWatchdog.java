/*
 * Runs a daemon thread that takes the next timed-out AsyncTimeout while holding the AsyncTimeout
 * class lock and calls its timedOut hook after releasing that lock, so the hook never runs while
 * the queue is locked.
 */
package fenvotro;

public final class TimeoutWatchdog extends Thread {
    public TimeoutWatchdog() {
        super("Okio Watchdog");
        setDaemon(true);
    }

    public final void run() {
        while (true) {
            // An interrupt only restarts the loop.
            try {
                AsyncTimeout timedOut = null;
                    synchronized (AsyncTimeout.class) {
                        timedOut = AsyncTimeoutQueue.awaitNext();
                        // The queue returns the head itself once it has stayed empty: stop the watchdog.
                        if (timedOut == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            } catch (InterruptedException ignored) { }
        }
    }
}
