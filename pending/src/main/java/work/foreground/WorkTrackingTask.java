/*
 * Looks up one WorkSpec by id in the work database and, only when it exists and has constraints,
 * registers it with the given processor while synchronized on that processor's f: it is put into i
 * under its id, added to j, and j is then passed to k.c. A missing spec or one without constraints
 * leaves the processor untouched.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;

public final class WorkTrackingTask implements Runnable {

    public final androidx.work.impl.foreground.a_2 foregroundProcessor;

    public final WorkDatabase workDatabase;

    public final String workSpecId;

    public WorkTrackingTask(androidx.work.impl.foreground.a_2 foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorkDatabase workDatabase = this.workDatabase;
        String workSpecId = this.workSpecId;
        // The database read happens before the monitor is taken, so the lock covers only the
        // in-memory updates.
        WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
        boolean shouldTrack = workSpec == null ? false : workSpec.hasConstraints();
        if (shouldTrack) {
            // Register the work spec and hand the updated tracked set to the constraints tracker
            synchronized (this.foregroundProcessor.f) {
                this.foregroundProcessor.i.put(workSpecId, workSpec);
                this.foregroundProcessor.j.add(workSpec);
                androidx.work.impl.foreground.a_2 foregroundProcessor = this.foregroundProcessor;
                foregroundProcessor.k.c(foregroundProcessor.j);
            }
        }
    }
}
