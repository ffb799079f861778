/*
 * Pairs an integer version with key bytes held as an s_2, and keeps one default instance
 * registered through q0_2.y at class load. Instances come from newBuilder, from parseFrom or from
 * the runtime's requests to n. setDefaultVersion and setKeyValue write straight into the fields of
 * the instance they are given.
 */
package tink.proto;

import com.google.crypto.tink.shaded.protobuf.a2_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;
import com.google.crypto.tink.shaded.protobuf.n0_2;
import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.crypto.tink.shaded.protobuf.s_2;
import com.google.crypto.tink.shaded.protobuf.v1_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;

public final class VersionedKeyValue extends q0_2 {
    /**
     * The two constants use numbers 3 and 1; no constant is declared for number 2.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile v1_2 PARSER;
    /**
     * Starts at s_2.m, so getKeyValue returns that value until setKeyValue replaces it.
     */
    private s_2 keyValue_ = s_2.m;
    private int version_;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        q0_2.y(VersionedKeyValue.class, versionedKeyValue);
    }

    private VersionedKeyValue() {
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.m();
    }

    /**
     * Delegates to q0_2.w with the default instance and registry; an x0_2 from the parse
     * propagates to the caller.
     */
    public static VersionedKeyValue parseFrom(s_2 bytes, c0_2 registry) throws x0_2 {
        return (VersionedKeyValue) q0_2.w(DEFAULT_INSTANCE, bytes, registry);
    }

    public static void setDefaultVersion(VersionedKeyValue versionedKeyValue) {
        // A new instance already holds 0 here, so this call only changes state after version_ has
        // been set to something else.
        versionedKeyValue.version_ = 0;
    }

    public final s_2 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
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
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(0);
            case BUILD_MESSAGE_INFO:
                // Listed as version_ then keyValue_, the order of field numbers 1 and 3 rather
                // than the order the fields are declared.
                return new a2_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                v1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        // The re-read under the class lock lets only one of several racing threads
                        // create and store the parser.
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

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, q_2 keyValue) {
        // Fails with NullPointerException on a null target before the write; keyValue is stored
        // with no null check, and whatever is stored is what getKeyValue returns.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = keyValue;
    }
}
