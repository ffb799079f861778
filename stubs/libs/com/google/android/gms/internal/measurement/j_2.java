// Stand-in for GMS measurement's internal interpreter control-flow result (return/break), used by AesGcmCipherScope.
package com.google.android.gms.internal.measurement;

/** Ends the evaluation of a block early; the value is what the block gives back. */
public final class j_2 implements p_2 {
    public final p_2 value;

    public j_2(p_2 value) {
        this.value = value;
    }
}
