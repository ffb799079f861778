// Stand-in for GMS measurement's internal holder of the Gservices cache, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

public final class w5_2 {
    /** The cache in use: no prefixes are loaded in bulk. */
    public static Object a = new a6_2(new String[0]);

    private w5_2() {
    }
}
