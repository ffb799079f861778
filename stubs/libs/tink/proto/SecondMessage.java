// Stand-in for Tink's message that SecondMessageBuilder builds (its fields are read by no caller, so it declares none), used by tink/proto/SecondMessageBuilder.java.
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.a2_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;

public final class SecondMessage extends q0_2 {
    private static final SecondMessage DEFAULT_INSTANCE;
    private static final n0_2 PARSER = new n0_2();

    static {
        DEFAULT_INSTANCE = new SecondMessage();
        q0_2.y(SecondMessage.class, DEFAULT_INSTANCE);
    }

    private SecondMessage() {
    }

    public static SecondMessage getDefaultInstance() {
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
                return new SecondMessage();
            case NEW_BUILDER:
                return new SecondMessageBuilder(0);
            case BUILD_MESSAGE_INFO:
                // The info string and object array are empty, where Tink's message describes its
                // fields, so this stub's messages hold no field values.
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
}
