// Stand-in for RxJava's internal NotificationLite error holder, used by reactive/StreamSubscriber.java.
package wb;

/** The queued form of onError: xa.e replays it as onError(error). */
public final class f_2 {
    public final Throwable error;

    public f_2(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + error + "]";
    }
}
