/*
 * Holds one integer IV size, with a single default instance created and registered through q0_2.y
 * when the class loads. Callers reach that instance or a builder through static methods, and the
 * runtime reaches creation, schema and parsing through n, which creates one parser and returns
 * that same parser on later requests.
 */
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.a2_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;
import com.google.crypto.tink.shaded.protobuf.v1_2;

public final class IvSizeParams extends q0_2 {
    public static final int IV_SIZE_FIELD_NUMBER = 1;
    private static final IvSizeParams DEFAULT_INSTANCE;
    /**
     * Null until the first GET_PARSER request; volatile so a parser stored by one thread is seen
     * by the others without taking the lock.
     */
    private static volatile v1_2 PARSER = null;
    private int ivSize_;

    static {
        // Built and registered in the static initializer, so getDefault, getDefaultInstance and
        // newBuilder never see a null DEFAULT_INSTANCE.
        IvSizeParams ivSizeParams = new IvSizeParams();
        DEFAULT_INSTANCE = ivSizeParams;
        q0_2.y(IvSizeParams.class, ivSizeParams);
    }

    private IvSizeParams() {
    }

    public static IvSizeParams getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static IvSizeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IvSizeParamsBuilder newBuilder() {
        return (IvSizeParamsBuilder) DEFAULT_INSTANCE.m();
    }

    /**
     * Writes 16 straight into the given instance's field, whatever it held; a null argument fails
     * with NullPointerException.
     */
    public static void setDefaultIvSize(IvSizeParams ivSizeParams) {
        ivSizeParams.ivSize_ = 16;
    }

    public final int getIvSize() {
        return this.ivSize_;
    }

    @Override
    public final m0_2 e() {
        return u();
    }

    @Override
    public final q0_2 getDefaultInstanceForType() {
        return p();
    }

    // Answers the runtime's requests for instances, builders, schema info and the parser.
    @Override
    public final Object n(p0_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IvSizeParams();
            case NEW_BUILDER:
                return new IvSizeParamsBuilder(0);
            case BUILD_MESSAGE_INFO:
                // Only ivSize_, field number 1, is listed.
                return new a2_2(DEFAULT_INSTANCE, "", new Object[]{"ivSize_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                v1_2 parser = PARSER;
                if (parser == null) {
                    // Re-reading under the class lock stops two threads that both saw null from
                    // each creating a parser.
                    synchronized (IvSizeParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new n0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The int is ignored; the result matches one made by the private constructor.
     */
    public IvSizeParams(int i) {
        this();
    }
}
