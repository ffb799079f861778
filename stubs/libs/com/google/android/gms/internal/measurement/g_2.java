// Stand-in for GMS measurement's internal interpreter statement block, used by AesGcmCipherScope.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An ordered list of child statements. */
public final class g_2 implements p_2 {
    private final List<p_2> children;

    public g_2(List<p_2> children) {
        this.children = new ArrayList<>(children);
    }

    /** The indices of the children, in order. */
    public Iterator<Integer> y() {
        List<Integer> indices = new ArrayList<>(children.size());
        for (int i = 0; i < children.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    /** The child at the index. */
    public p_2 q(int index) {
        return children.get(index);
    }
}
