// Stand-in for protobuf-lite's ByteString.LiteralByteString (Tink's shaded copy, by its R8 name), used by tink/proto/VersionedKeyValue.java.
package com.google.crypto.tink.shaded.protobuf;

/** A byte string over its own array. */
public final class q_2 extends s_2 {
    private final byte[] bytes;

    q_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
