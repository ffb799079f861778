// Stand-in for an R8-merged lambda class under this name (a Crashlytics background-worker step), used by AesGcmCipherScope and PrimitiveSetBuilder.
package com.google.crypto.tink.shaded.protobuf;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * A task continuation selected by kind. Kind 3 is a queued step: it runs its callable once the
 * previous task is done, whatever that task's outcome, and gives the callable's result.
 */
public final class o_2 implements Continuation {
    private final int kind;
    private final Object owner;
    private final Callable callable;

    public o_2(int kind, Object owner, Callable callable) {
        this.kind = kind;
        this.owner = owner;
        this.callable = callable;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (kind != 3) {
            throw new IllegalStateException("Unknown continuation kind " + kind + " for " + owner);
        }
        return callable.call();
    }
}
