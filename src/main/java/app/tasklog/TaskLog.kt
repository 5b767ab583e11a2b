package app.tasklog

import app.taskqueue.Task2
import java.util.logging.Logger

/** The task runner's logger; FINE enables the per-task lines. */
private val logger: Logger = Logger.getLogger("app.taskqueue.TaskRunner")

/**
 * Writes one FINE line for task on queue: the queue, the message padded to 22 characters, then
 * the task's name.
 */
fun logMessage(task: Task2, queue: Any, message: String) {
    logger.fine("$queue ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * A duration in nanoseconds, rounded to the largest fitting unit and right-aligned in 6
 * characters, e.g. 1_500_000 gives "  2 ms".
 */
fun formatDuration(ns: Long): String {
    val s = when {
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0 -> "${(ns - 500) / 1_000} µs"
        ns < 999_500 -> "${(ns + 500) / 1_000} µs"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", s)
}
