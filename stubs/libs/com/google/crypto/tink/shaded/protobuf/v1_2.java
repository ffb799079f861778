// Stand-in for protobuf-lite's Parser type (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

/** The type under which a message type keeps its parser; messages are read by q0_2.w. */
public interface v1_2 {
}
