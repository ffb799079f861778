// Stand-in for Okio's internal AsyncTimeout queue entry (head, timedOut), used by fenvotro/TimeoutWatchdog.java.
package fenvotro;

/**
 * A pending timeout in a list sorted by deadline, guarded by the AsyncTimeout.class lock. head is
 * the list's sentinel (its next is the earliest deadline); null while no watchdog runs.
 */
public class AsyncTimeout {
    static AsyncTimeout head;

    /** The pending timeout with the next later (or equal) deadline. */
    AsyncTimeout next;
    /** The deadline, in System.nanoTime() terms. */
    long timeoutAt;

    /** Called on the watchdog thread, outside the lock, once the deadline has passed. */
    protected void timedOut() {
    }
}
