// Stand-in for GMS measurement's internal interpreter evaluator, used by AesGcmCipherScope.
package com.google.android.gms.internal.measurement;

import app.data.AesGcmCipherScope;

/** Evaluates one expression in a scope. */
public interface a0_2 {
    p_2 a(AesGcmCipherScope scope, p_2 expression);
}
