// Stand-in for RxJava's internal NotificationLite completion marker, used by reactive/StreamSubscriber.java.
package wb;

/** The queued form of onComplete: xa.e replays COMPLETE as onComplete. */
public enum h_2 {
    COMPLETE
}
