// Stand-in for Gson's private allocator over sun.misc.Unsafe, used by PrimitiveSetBuilder.
package la;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

/** Allocates through Unsafe.allocateInstance, without running any constructor. */
public final class t_2 extends UnsafeAllocator {
    private final Method allocateInstance;
    private final Object unsafe;

    public t_2(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) allocateInstance.invoke(unsafe, c);
    }
}
