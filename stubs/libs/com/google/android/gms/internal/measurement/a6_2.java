// Stand-in for GMS measurement's internal Gservices value cache, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The cached Gservices values; the reader resets it whenever flag a is set. */
public final class a6_2 {
    /** Set when the observed content changed; the next read then drops every cached value. */
    public final AtomicBoolean a = new AtomicBoolean();
    /** String values by key; null until the first read registers the content observer. */
    public HashMap<String, String> b;
    /** Values already read as booleans, ints, longs and floats. */
    public final HashMap<String, Boolean> c = new HashMap<>();
    public final HashMap<String, Integer> d = new HashMap<>();
    public final HashMap<String, Long> e = new HashMap<>();
    public final HashMap<String, Float> f = new HashMap<>();
    /** Replaced on every reset, so a value fetched before it is not cached after. */
    public Object g;
    /** Whether the keys under the prefixes were loaded in bulk. */
    public boolean h;
    /** The key prefixes whose values are loaded in one query. */
    public final String[] i;

    public a6_2(String[] prefixes) {
        this.i = prefixes;
    }
}
