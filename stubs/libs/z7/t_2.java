// Stand-in for Tink's PrimitiveSet entry (its constructor is package-private in Tink), used by PrimitiveSetBuilder.
package z7;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

/** One key's primitives with the key's details; c is the output prefix that identifies the key. */
public final class t_2 {
    public final Object a;
    public final Object b;
    public final byte[] c;
    public final KeyStatusType d;
    public final OutputPrefixType e;
    public final int f;
    public final String g;
    public final Key h;

    public t_2(Object fullPrimitive, Object primitive, byte[] identifier, KeyStatusType status, OutputPrefixType outputPrefixType, int keyId, String keyType, Key key) {
        this.a = fullPrimitive;
        this.b = primitive;
        this.c = identifier;
        this.d = status;
        this.e = outputPrefixType;
        this.f = keyId;
        this.g = keyType;
        this.h = key;
    }
}
