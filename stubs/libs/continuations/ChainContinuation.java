// Stand-in for a Crashlytics background-worker lambda (the queue tail's continuation), used by AesGcmCipherScope.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Drops the result of the task it follows, so the queue's tail completes even when that task
 * failed and later steps still run.
 */
public final class ChainContinuation implements Continuation {
    private final Object owner;

    public ChainContinuation(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
