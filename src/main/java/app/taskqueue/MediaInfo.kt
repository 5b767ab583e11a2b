package app.taskqueue

/**
 * A named queue of tasks run by owner; a task belongs to the queue it was scheduled on.
 */
class MediaInfo(val owner: TaskQueue, val name: String) {

    /** Runs task on this queue after delayNanos. */
    fun schedule(task: Task2, delayNanos: Long = 0L) = owner.schedule(task, this, delayNanos)

    /** Runs block once on this queue. */
    fun execute(name: String, block: () -> Unit) = schedule(LambdaTask(name, block))

    override fun toString(): String = name
}
