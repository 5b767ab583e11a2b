package work;

/**
 * A queued item that runs its body when processed.
 */
public final class WorkItem implements WorkQueue.Item {
    public final Runnable body;

    public WorkItem(Runnable body) {
        this.body = body;
    }

    public final void process() {
        this.body.run();
    }
}
