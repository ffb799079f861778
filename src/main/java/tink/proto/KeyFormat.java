/*
 * Carries a key size and an optional nested KeyParams, with one default instance registered
 * through q0_2.y at class load. Instances come from newBuilder, from parseFrom over s_2 bytes, or
 * from the runtime through n. The static setters write fields of a given instance directly, and
 * getParams replaces an unset params_ with KeyParams' own default instance.
 */
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.a2_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.v1_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;

public final class KeyFormat extends q0_2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final KeyFormat DEFAULT_INSTANCE;
    /**
     * Stays null until the first GET_PARSER request in n fills it; volatile so other threads see
     * the stored parser.
     */
    private static volatile v1_2 PARSER;
    private int keySize_;
    private KeyParams params_;

    static {
        KeyFormat keyFormat = new KeyFormat();
        DEFAULT_INSTANCE = keyFormat;
        q0_2.y(KeyFormat.class, keyFormat);
    }

    private KeyFormat() {
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatBuilder newBuilder() {
        q0_2 instance;
        instance = DEFAULT_INSTANCE;
        return (KeyFormatBuilder) instance.m();
    }

    /**
     * Delegates to q0_2.w with the shared default instance and the given registry; an x0_2 from
     * that call reaches the caller unchanged.
     */
    public static KeyFormat parseFrom(s_2 bytes, c0_2 registry) throws x0_2 {
        q0_2 instance;
        instance = DEFAULT_INSTANCE;
        return (KeyFormat) q0_2.w(instance, bytes, registry);
    }

    /**
     * Sets keySize_ to 32 on the given instance, replacing whatever value it held.
     */
    public static void setDefaultKeySize(KeyFormat keyFormat) {
        keyFormat.keySize_ = 32;
    }

    public static void setParams(KeyFormat keyFormat, KeyParams keyParams) {
        // Dereferencing keyFormat makes a null target fail with NullPointerException before the
        // write; keyParams gets no such check and may be stored as null.
        keyFormat.getClass();
        keyFormat.params_ = keyParams;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final KeyParams getParams() {
        KeyParams keyParams = this.params_;
        // When params_ is null, as on the default instance or after setParams with null, this
        // returns KeyParams.getDefaultInstance() instead of null.
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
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
                return new KeyFormat();
            case NEW_BUILDER:
                return new KeyFormatBuilder(0);
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers 1 and 2, the values of KEY_SIZE_FIELD_NUMBER and
                // PARAMS_FIELD_NUMBER.
                return new a2_2(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                v1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        // Re-read under the lock so only the first of several racing threads
                        // creates and stores the parser.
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
     * The int is ignored; the object is the same as one from the private constructor.
     */
    public KeyFormat(int i) {
        this();
    }
}
