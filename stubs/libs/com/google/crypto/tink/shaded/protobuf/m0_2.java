// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (Tink's shaded copy, by its R8 names), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

/** Builds a message of one type, starting from that type's default instance. */
public abstract class m0_2 implements p1_2 {
    /** The default instance of the type this builder builds. */
    protected final q0_2 c_2;

    /** The message being built. */
    q0_2 instance;

    protected m0_2(q0_2 defaultInstance) {
        this.c_2 = defaultInstance;
        this.instance = (q0_2) defaultInstance.n(p0_2.NEW_MUTABLE_INSTANCE);
    }

    /** A new builder holding a copy of this builder's message. */
    protected final m0_2 e_3() {
        m0_2 copy = c_2.m();
        copy.instance = q0_2.copyOf(instance);
        return copy;
    }
}
