// Stand-in for Gson's private fallback allocator, used by PrimitiveSetBuilder.
package la;

import com.google.gson.internal.UnsafeAllocator;

/** Used when the runtime offers no way to allocate without a constructor: every allocation fails. */
public final class w_2 extends UnsafeAllocator {
    private final int kind;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T> T newInstance(Class<T> c) {
        throw new UnsupportedOperationException("Cannot allocate " + c + ": no allocator is available on this runtime");
    }
}
