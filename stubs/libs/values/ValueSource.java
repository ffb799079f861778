// Stand-in for a library-internal value source interface (R8-merged into UrlFetcher), used by UrlFetcher.
package values;

public interface ValueSource {
    /** Reads the value; a source that has none to give throws. */
    Object fail();
}
