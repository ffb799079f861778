// Stand-in for DataTransport's internal default scheduler, used by PrimitiveSetBuilder.
package g6;

import java.util.concurrent.Executor;

/** Holds what events are scheduled with: the executor, the backends, the work scheduler and the event store. */
public final class p_2 {
    public final Executor executor;
    public final h6.d_2 backendRegistry;
    public final q_2 workScheduler;
    public final i6.c eventStore;

    public p_2(Executor executor, h6.d_2 backendRegistry, q_2 workScheduler, i6.c eventStore) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
