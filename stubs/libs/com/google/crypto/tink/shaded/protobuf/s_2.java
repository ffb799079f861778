// Stand-in for protobuf-lite's ByteString (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/** An immutable sequence of bytes. */
public abstract class s_2 {
    /** The empty byte string. */
    public static final s_2 m = new q_2(new byte[0]);

    s_2() {
    }

    public abstract int size();

    /** A copy of the bytes. */
    public abstract byte[] toByteArray();

    @Override
    public final boolean equals(Object other) {
        return other instanceof s_2 && Arrays.equals(toByteArray(), ((s_2) other).toByteArray());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(toByteArray());
    }
}
