// Stand-in for GMS measurement's internal string helper, used by AesGcmCipherScope.
package textutil;

public final class Strings {
    private Strings() {}

    /** The first string followed by the second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
