// Stand-in for protobuf-lite's GeneratedMessageLite (Tink's shaded copy, by its R8 names), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A message: its type answers n(...) for instances, builders and its message info. */
public abstract class q0_2 implements p1_2 {
    private static final Map<Class<?>, q0_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Registers a message type's default instance (each type does so as its class loads). */
    protected static void y(Class<?> type, q0_2 defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** The default instance of a message type, loading the type first so that it registers. */
    static q0_2 defaultInstanceOf(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        q0_2 instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + type.getName());
        }
        return instance;
    }

    /** Answers the runtime's requests for instances, builders, message info and the parser. */
    protected abstract Object n(p0_2 method);

    /** A builder that starts from this message. */
    public abstract m0_2 e();

    /** A new builder of this message's type. */
    public final m0_2 m() {
        return (m0_2) n(p0_2.NEW_BUILDER);
    }

    /** The default instance of this message's type. */
    protected final q0_2 p() {
        return (q0_2) n(p0_2.GET_DEFAULT_INSTANCE);
    }

    /** A builder holding a copy of this message. */
    protected final m0_2 u() {
        m0_2 builder = m();
        builder.instance = copyOf(this);
        return builder;
    }

    /** Reads a message of defaultInstance's type from its wire encoding in bytes. */
    protected static q0_2 w(q0_2 defaultInstance, s_2 bytes, c0_2 registry) throws x0_2 {
        q0_2 message = (q0_2) defaultInstance.n(p0_2.NEW_MUTABLE_INSTANCE);
        byte[] data = bytes.toByteArray();
        ((a2_2) defaultInstance.n(p0_2.BUILD_MESSAGE_INFO)).mergeFrom(message, data, 0, data.length);
        return message;
    }

    /** A new message of the same type with the same field values. */
    static q0_2 copyOf(q0_2 message) {
        q0_2 copy = (q0_2) message.n(p0_2.NEW_MUTABLE_INSTANCE);
        for (Class<?> type = message.getClass(); type != q0_2.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(copy, field.get(message));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return copy;
    }
}
