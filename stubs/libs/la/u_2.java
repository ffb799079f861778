// Stand-in for Gson's private allocator over ObjectStreamClass (older Android runtimes), used by PrimitiveSetBuilder.
package la;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

/** Allocates through ObjectStreamClass.newInstance with the constructor id of Object. */
public final class u_2 extends UnsafeAllocator {
    private final int constructorId;
    private final Method newInstance;

    public u_2(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, constructorId);
    }
}
