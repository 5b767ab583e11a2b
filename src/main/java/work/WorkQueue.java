package work;

/**
 * Work waiting to be run, one item at a time.
 */
public interface WorkQueue {

    /** One piece of queued work. */
    interface Item {
    }
}
