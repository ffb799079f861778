// Stand-in for DataTransport's internal creation-context factory, used by UrlFetcher.
package backend;

import android.content.Context;

import timing.TimeSource;

/** Holds what each transport backend is created with: the application context and two clocks. */
public final class BackendContextFactory {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;

    public BackendContextFactory(Context applicationContext, TimeSource wallClock, TimeSource monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
