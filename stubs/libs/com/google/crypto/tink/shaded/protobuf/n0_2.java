// Stand-in for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

/** The parser a message type hands out; the reading itself is q0_2.w with the type's default instance. */
public final class n0_2 implements v1_2 {
}
