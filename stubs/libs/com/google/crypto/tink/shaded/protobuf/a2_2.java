// Stand-in for protobuf-lite's RawMessageInfo (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * A message type's fields, named in objects. Each field's number is the type's constant
 * NAME_FIELD_NUMBER for the field name_ (keyValue_ -> KEY_VALUE_FIELD_NUMBER); the info string is not read.
 */
public final class a2_2 {
    private final q0_2 defaultInstance;
    private final Object[] objects;
    private Field[] fields;
    private int[] numbers;

    public a2_2(q0_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.objects = objects;
    }

    /** Reads the fields encoded in data[start, end) into message; fields of other numbers are skipped. */
    void mergeFrom(q0_2 message, byte[] data, int start, int end) throws x0_2 {
        Reader in = new Reader(data, start, end);
        while (in.pos < end) {
            long tag = in.varint();
            int number = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (number <= 0) {
                throw new x0_2("Invalid field number " + number);
            }
            Field field = fieldFor(number);
            // Fields of unknown numbers are dropped here, while protobuf-lite keeps them in the
            // message's unknown fields.
            if (field == null) {
                in.skip(wireType);
                continue;
            }
            Class<?> type = field.getType();
            boolean scalar = type == int.class || type == long.class || type == boolean.class;
            // A known field with the wrong wire type throws here, while protobuf-lite keeps it as
            // an unknown field.
            if (wireType != (scalar ? 0 : 2)) {
                throw new x0_2("Field " + field.getName() + " has wire type " + wireType);
            }
            try {
                if (type == int.class) {
                    field.setInt(message, (int) in.varint());
                } else if (type == long.class) {
                    field.setLong(message, in.varint());
                } else if (type == boolean.class) {
                    field.setBoolean(message, in.varint() != 0);
                } else {
                    // Every field type besides int, long, boolean and s_2 is read here as a nested
                    // message, while protobuf-lite also parses string, floating-point, repeated,
                    // map and oneof fields.
                    int length = in.length();
                    if (type == s_2.class) {
                        field.set(message, new q_2(Arrays.copyOfRange(data, in.pos, in.pos + length)));
                    } else {
                        // A message field: read into a copy of the value already there, or into a new one.
                        q0_2 typeDefault = q0_2.defaultInstanceOf(type);
                        q0_2 current = (q0_2) field.get(message);
                        q0_2 value = current != null ? q0_2.copyOf(current) : (q0_2) typeDefault.n(p0_2.NEW_MUTABLE_INSTANCE);
                        ((a2_2) typeDefault.n(p0_2.BUILD_MESSAGE_INFO)).mergeFrom(value, data, in.pos, in.pos + length);
                        field.set(message, value);
                    }
                    in.pos += length;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Field fieldFor(int number) {
        if (fields == null) {
            resolveFields();
        }
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == number) {
                return fields[i];
            }
        }
        return null;
    }

    private synchronized void resolveFields() {
        Class<?> type = defaultInstance.getClass();
        Field[] resolved = new Field[objects.length];
        int[] resolvedNumbers = new int[objects.length];
        try {
            for (int i = 0; i < objects.length; i++) {
                String name = (String) objects[i];
                resolved[i] = type.getDeclaredField(name);
                resolved[i].setAccessible(true);
                String constant = name.replaceAll("_$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase() + "_FIELD_NUMBER";
                resolvedNumbers[i] = type.getField(constant).getInt(null);
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Can't resolve the fields of " + type.getName(), e);
        }
        numbers = resolvedNumbers;
        fields = resolved;
    }

    /** Reads the wire format's varints and lengths from data[pos, end). */
    private static final class Reader {
        final byte[] data;
        final int end;
        int pos;

        Reader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        long varint() throws x0_2 {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new x0_2("Truncated message");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new x0_2("Malformed varint");
        }

        int length() throws x0_2 {
            long length = varint();
            if (length < 0 || length > end - pos) {
                throw new x0_2("Truncated message");
            }
            return (int) length;
        }

        void skip(int wireType) throws x0_2 {
            int size;
            switch (wireType) {
                case 0:
                    varint();
                    return;
                case 1:
                    size = 8;
                    break;
                case 2:
                    size = length();
                    break;
                case 5:
                    size = 4;
                    break;
                default:
                    // Group wire types 3 and 4 throw here, while protobuf-lite skips over groups.
                    throw new x0_2("Unsupported wire type " + wireType);
            }
            if (size > end - pos) {
                throw new x0_2("Truncated message");
            }
            pos += size;
        }
    }
}
