// Stand-in for GMS measurement's internal Gservices supplier, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

import android.content.Context;

/** Reads Gservices values through the content resolver of context a. */
public final class j6_2 {
    public final Context a;

    public j6_2(Context a) {
        this.a = a;
    }
}
