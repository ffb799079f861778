package fenvotro;

import okio.ByteString;

public abstract class Base64 {
    public final static byte[] ALPHABET;

    static {
        // Reading this field makes sure ByteString is initialized first.
        ByteString empty = ByteString.EMPTY;
        // Standard alphabet; only the table's map is kept.
        ALPHABET = CodingTable.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").map;
        // The URL-safe table is built but its result is not stored.
        CodingTable.create("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
