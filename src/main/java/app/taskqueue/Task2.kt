package app.taskqueue

/**
 * Tasks have a name, a daemon flag and an owning queue.
 */
abstract class Task2(
    // Task metadata
    val name: String,
    val daemon: Boolean
) {
    /** Queue holding this task. */
    var queue: MediaInfo? = null

    /** Starts at -1L. */
    var nextExecuteAt = -1L

    abstract fun runOnce(): Long

    override fun toString(): String = name
}
