// Stand-in for protobuf-lite's MessageLiteOrBuilder (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

public interface p1_2 {
    /** The message type's default instance. */
    q0_2 getDefaultInstanceForType();
}
