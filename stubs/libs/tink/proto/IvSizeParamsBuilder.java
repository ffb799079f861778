// Stand-in for Tink's builder of its IvSizeParams message (same shape as tink/proto/VersionedKeyValueBuilder.java), used by tink/proto/IvSizeParams.java.
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.p1_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;

public final class IvSizeParamsBuilder extends m0_2 implements p1_2 {
    public IvSizeParamsBuilder(int i) {
        this();
    }

    private IvSizeParamsBuilder() {
        super(IvSizeParams.getDefaultInstance());
    }

    @Override
    public q0_2 getDefaultInstanceForType() {
        return c_2;
    }
}
