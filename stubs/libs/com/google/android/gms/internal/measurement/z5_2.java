// Stand-in for GMS measurement's internal Gservices content URIs, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class z5_2 {
    /** The Gservices content provider. */
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    /** Its view of every key under some prefixes. */
    public static final Uri b = Uri.withAppendedPath(a, "prefix");

    private z5_2() {
    }
}
