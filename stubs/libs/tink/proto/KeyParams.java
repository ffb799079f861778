// Stand-in for Tink's parameters message that KeyFormat holds (its fields are read by no caller, so it declares none), used by tink/proto/KeyFormat.java.
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.a2_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;

public final class KeyParams extends q0_2 {
    private static final KeyParams DEFAULT_INSTANCE;
    private static final n0_2 PARSER = new n0_2();

    static {
        DEFAULT_INSTANCE = new KeyParams();
        q0_2.y(KeyParams.class, DEFAULT_INSTANCE);
    }

    private KeyParams() {
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public m0_2 e() {
        return u();
    }

    @Override
    public q0_2 getDefaultInstanceForType() {
        return p();
    }

    @Override
    public Object n(p0_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Here the info string is empty and the object array has no entries, while Tink's
                // generated message lists its declared fields there, so this stub carries no
                // fields to read or write.
                return new a2_2(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /** Builds KeyParams messages. */
    public static final class Builder extends m0_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public q0_2 getDefaultInstanceForType() {
            return c_2;
        }
    }
}
