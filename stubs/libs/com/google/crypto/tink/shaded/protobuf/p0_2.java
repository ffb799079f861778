// Stand-in for protobuf-lite's GeneratedMessageLite.MethodToInvoke (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

/** What the runtime asks a message's n(...) for. */
public enum p0_2 {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
