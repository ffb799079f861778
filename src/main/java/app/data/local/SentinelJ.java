/*
 * Empty marker class; its int constructor argument is never stored.
 */
package app.data.local;

public final class SentinelJ {
    private SentinelJ() {
    }

    public SentinelJ(int n) {
    }
}
