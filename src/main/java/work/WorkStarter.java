package work;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * At start-up, makes sure every transport context that still has stored events gets an upload
 * scheduled; the merged critical-section lambdas read its store and scheduler.
 */
public final class WorkStarter {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkStarter(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
