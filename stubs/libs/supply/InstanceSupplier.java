// Stand-in for the javax.inject Provider interface as DataTransport's shaded dagger code uses it (not served to the app), used by UrlFetcher.
package supply;

public interface InstanceSupplier {
    /** Gives the provided instance. */
    Object get();
}
