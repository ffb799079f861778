/*
 * Used by VersionedKeyValue, whose n method creates it as new VersionedKeyValueBuilder(0) for
 * NEW_BUILDER and whose newBuilder casts to it.
 */
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.p1_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;

public final class VersionedKeyValueBuilder extends m0_2 implements p1_2 {
    /**
     * The int is ignored; every instance starts from VersionedKeyValue's default instance through
     * the private constructor.
     */
    public VersionedKeyValueBuilder(int i) {
        this();
    }

    @Override
    public final Object clone() {
        m0_2 copy;
        copy = e_3();
        return copy;
    }

    @Override
    public final q0_2 getDefaultInstanceForType() {
        q0_2 defaultInstance;
        defaultInstance = c_2;
        return defaultInstance;
    }

    private VersionedKeyValueBuilder() {
        super(VersionedKeyValue.getDefaultInstance());
    }
}
