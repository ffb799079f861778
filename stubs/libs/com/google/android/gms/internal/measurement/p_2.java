// Stand-in for GMS measurement's internal interpreter value, used by AesGcmCipherScope.
package com.google.android.gms.internal.measurement;

public interface p_2 {
    /** The undefined value: what an empty block evaluates to. */
    p_2 b = new p_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
