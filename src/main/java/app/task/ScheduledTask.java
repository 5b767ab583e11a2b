package app.task;

/**
 * A unit of work a TaskScheduler runs on the executor it is given.
 */
public interface ScheduledTask extends Runnable {
}
