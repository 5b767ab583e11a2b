package callbacks;

/**
 * Callback a task scheduler is given; its users call no method through it.
 */
public interface TaskCallback {
}
