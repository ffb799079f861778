// Stand-in for GMS measurement's internal Gservices query failure, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

public class d6_2 extends Exception {
    public d6_2(String message) {
        super(message);
    }
}
