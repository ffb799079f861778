// Stand-in for protobuf-lite's InvalidProtocolBufferException (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Thrown when bytes are not a valid encoding of the message being read. */
public class x0_2 extends IOException {
    public x0_2(String message) {
        super(message);
    }
}
