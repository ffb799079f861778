// Stand-in for the javax.inject Provider interface as DataTransport's shaded dagger code uses it (not served to the app), used by PrimitiveSetBuilder.
package dc;

public interface a_2 {
    /** Gives the provided instance. */
    Object get();
}
