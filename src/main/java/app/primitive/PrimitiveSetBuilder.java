/*
 * One object that plays one of four roles, chosen by which constructor ran, with the same four
 * fields reused under different types in each role. As a Gson object constructor it allocates
 * instances through the strategy picked at construction. As a c6.b_2 it builds a p_2 from four
 * suppliers. As a Tink primitive-set builder, addPrimitive files entries by output prefix in a
 * concurrent map and records one primary. Each method works only after its own constructor,
 * because every read casts a field to the type that constructor stored.
 */
package app.primitive;

import com.solvedor.android.AppDatabase;
import com.google.crypto.tink.shaded.protobuf.o_2;

import g6.p_2;
import g6.q_2;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import com.google.gson.internal.ObjectConstructor;
import la.t_2;
import la.u_2;
import la.v_2;
import la.w_2;
import com.google.gson.internal.UnsafeAllocator;

import app.data.local.DeleteQueryStatement;
import app.data.local.EntityInsertAdapter;

import converter.ConverterHolder;

import com.google.crypto.tink.Key;

public final class PrimitiveSetBuilder implements c6.b_2, ObjectConstructor {
    /**
     * Holds a supplier, an UnsafeAllocator, a primitive Class or an AppDatabase, depending on the
     * constructor. It is final, so each constructor assigns it exactly once.
     */
    public final Object creator;
    public Object options;
    /**
     * In the Tink role this starts null and holds the primary entry once added. In the Gson role
     * it is the generic type named in error messages.
     */
    public Object primary;
    public Object registry;

    @Override
    public final Object construct() {
        // Any exception from the allocator is rethrown unchecked, with the generic type in the
        // message.
        try {
            return ((UnsafeAllocator) this.creator).newInstance((Class) this.registry);
        } catch (Exception exception) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + ((Type) this.primary) + ". Registering an InstanceCreator with Gson for this type may fix this problem.", exception);
        }
    }

    @Override // c6.b_2
    public final Object get() {
        // Each field is unwrapped by calling get on it, in the order creator, registry, primary,
        // options, matching p_2's parameter order.
        return new p_2((Executor) ((dc.a_2) creator).get(), (h6.d_2) ((dc.a_2) registry).get(), (q_2) ((dc.a_2) primary).get(), (i6.c) ((dc.a_2) options).get());
    }

    /**
     * The second argument goes to registry and the third to primary, whatever the field names
     * suggest. get relies on exactly this placement.
     */
    public PrimitiveSetBuilder(dc.a_2 schedulerFactory, dc.a_2 loggerSupplier, z.c exerciseSetRepository, dc.a_2 enforcedFrameMs) {
        this.creator = schedulerFactory;
        this.registry = loggerSupplier;
        this.primary = exerciseSetRepository;
        this.options = enforcedFrameMs;
    }

    public PrimitiveSetBuilder(o_2 options, Class type, Type genericType) {
        this.options = options;
        this.registry = type;
        this.primary = genericType;
        UnsafeAllocator allocator;
        // Use the first instance allocation strategy the runtime supports
        try {
            // First strategy: read the singleton from the private field theUnsafe and look up
            // allocateInstance. Any reflective failure falls through to the next strategy.
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            Method method = cls.getMethod("allocateInstance", Class.class);
            allocator = new t_2(method, obj);
        } catch (Exception unsafeUnavailable) {
            try {
                // Second strategy: a hidden ObjectStreamClass method gives a constructor id for
                // Object.class, which is later passed with the target class to newInstance.
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                int constructorId = ((Integer) declaredMethod.invoke(null, Object.class)).intValue();
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                newInstanceMethod.setAccessible(true);
                allocator = new u_2(constructorId, newInstanceMethod);
            } catch (Exception streamClassUnavailable) {
                try {
                    // Third strategy: a hidden two-class newInstance on ObjectInputStream.
                    Method declaredMethod2 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod2.setAccessible(true);
                    allocator = new v_2(declaredMethod2);
                } catch (Exception inputStreamUnavailable) {
                    // Last resort, used only when all three reflective lookups throw.
                    allocator = new w_2(0);
                }
            }
        }
        this.creator = allocator;
    }

    public final void addPrimitive(Object fullPrimitive, Object primitive, Keyset.Key key, boolean isPrimary) throws GeneralSecurityException {
        // A null registry means this builder no longer accepts entries.
        if (((ConcurrentMap) this.registry) == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        if (fullPrimitive == null && primitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        // DISABLED or DESTROYED keys are rejected before any parsing.
        if (key.getStatus() != KeyStatusType.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        ConcurrentMap concurrentMap = (ConcurrentMap) this.registry;
        Integer keyId = key.getKeyId();
        OutputPrefixType outputPrefixType = key.getOutputPrefixType();
        // RAW keys carry no id requirement
        Integer idRequirement = outputPrefixType == OutputPrefixType.RAW ? null : keyId;
        // Parse errors surface as GeneralSecurityException, so nothing is stored for a key that
        // fails here.
        Key parsedKey = MutableSerializationRegistry.globalInstance().parseKeyWithLegacyFallback(ProtoKeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement), InsecureSecretKeyAccess.get());
        byte[] outputPrefix;
        switch (key.getOutputPrefixType()) {
            case LEGACY:
            case CRUNCHY:
                // The prefix is five bytes: a marker byte, then the key id in big-endian order.
                // For id 0x01020304 that is 00 01 02 03 04 here, and 01 01 02 03 04 for TINK.
                outputPrefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                break;
            case TINK:
                outputPrefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                break;
            case RAW:
                outputPrefix = com.google.crypto.tink.CryptoFormat.RAW_PREFIX;
                break;
            // Any other value, such as UNKNOWN_PREFIX or UNRECOGNIZED, is refused.
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
        KeyStatusType status = key.getStatus();
        OutputPrefixType prefixType = key.getOutputPrefixType();
        int id = key.getKeyId();
        String typeUrl = key.getKeyData().getTypeUrl();
        z7.t_2 entry = new z7.t_2(fullPrimitive, primitive, outputPrefix, status, prefixType, id, typeUrl, parsedKey);
        ArrayList arrayList = new ArrayList();
        arrayList.add(entry);
        // The entry's field c is copied when non-null, so the map key shares no array with the
        // entry.
        byte[] identifier = entry.c;
        if (identifier != null) {
            identifier = Arrays.copyOf(identifier, identifier.length);
        }
        z7.u_2 prefixKey = new z7.u_2(identifier);
        // put returns the list already under this prefix. When one exists, it is replaced by a
        // copy with this entry appended. Keys with equal prefixes, including all RAW keys,
        // therefore collect in one list in insertion order. Stored lists are unmodifiable.
        List<z7.t_2> list = (List) concurrentMap.put(prefixKey, Collections.unmodifiableList(arrayList));
        if (list != null) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(list);
            arrayList2.add(entry);
            concurrentMap.put(prefixKey, Collections.unmodifiableList(arrayList2));
        }
        // Only one primary is allowed. A second one throws after its entry has already been added
        // to the map.
        if (isPrimary) {
            if (((z7.t_2) this.primary) != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.primary = entry;
        }
    }

    public PrimitiveSetBuilder(Class cls) {
        // The Tink role starts with an empty concurrent map and empty monitoring annotations.
        // primary stays null until a primary key is added.
        this.registry = new ConcurrentHashMap();
        this.creator = cls;
        this.options = com.google.crypto.tink.monitoring.MonitoringAnnotations.EMPTY;
    }

    public PrimitiveSetBuilder(AppDatabase appDatabase) {
        // primary and creator are assigned before the two adapters receive this builder. Those
        // fields are therefore already set if the adapters read them while being built.
        this.primary = new ConverterHolder(0);
        this.creator = appDatabase;
        this.registry = new EntityInsertAdapter(this, appDatabase, 6);
        this.options = new DeleteQueryStatement(this, appDatabase, 4);
    }
}
