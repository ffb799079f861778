// Stand-in for Okio's internal Base64 alphabet holder (Okio keeps it internal): a table of the alphabet's bytes.
package fenvotro;

import java.nio.charset.StandardCharsets;

public final class CodingTable {
    public final byte[] map;

    private CodingTable(byte[] map) {
        this.map = map;
    }

    public static CodingTable create(String alphabet) {
        return new CodingTable(alphabet.getBytes(StandardCharsets.UTF_8));
    }
}
