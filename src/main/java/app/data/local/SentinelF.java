/*
 * Empty marker class whose int constructor argument is simply ignored.
 */
package app.data.local;

public final class SentinelF {
    private SentinelF() {
    }

    public SentinelF(int n) {
    }
}
