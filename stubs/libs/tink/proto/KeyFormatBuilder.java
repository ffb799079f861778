// Stand-in for Tink's builder of its KeyFormat message (same shape as tink/proto/VersionedKeyValueBuilder.java), used by tink/proto/KeyFormat.java.
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.p1_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;

public final class KeyFormatBuilder extends m0_2 implements p1_2 {
    public KeyFormatBuilder(int i) {
        this();
    }

    private KeyFormatBuilder() {
        super(KeyFormat.getDefaultInstance());
    }

    @Override
    public q0_2 getDefaultInstanceForType() {
        return c_2;
    }
}
