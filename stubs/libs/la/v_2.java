// Stand-in for Gson's private allocator over ObjectInputStream (oldest Android runtimes), used by PrimitiveSetBuilder.
package la;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

/** Allocates through ObjectInputStream.newInstance, running only Object's constructor. */
public final class v_2 extends UnsafeAllocator {
    private final Method newInstance;

    public v_2(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        return (T) newInstance.invoke(null, c, Object.class);
    }
}
