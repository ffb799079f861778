/*
 * Empty marker class; the int constructor argument is ignored.
 */
package app.data.local;

public final class SentinelD {
    private SentinelD() {
    }

    public SentinelD(int n) {
    }
}
