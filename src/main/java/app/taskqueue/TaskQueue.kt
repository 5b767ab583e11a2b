package app.taskqueue

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.logging.Logger

/**
 * Runs the tasks of its queues on executor, one runner at a time: a task runs when its time has
 * come, and again after the delay its runOnce returns (-1 ends it). Tasks are taken in time order.
 */
class TaskQueue(@JvmField val executor: Executor) {

    /** The time source the tasks are scheduled by. */
    object SystemClock {
        fun nanoTime(): Long = System.nanoTime()
    }

    val clock = SystemClock

    private val ready = ArrayList<Task2>()
    private var runnerActive = false

    /** Puts task on queue to run after delayNanos, starting a runner when none is running. */
    @Synchronized
    fun schedule(task: Task2, queue: MediaInfo, delayNanos: Long = 0L) {
        task.queue = queue
        task.nextExecuteAt = clock.nanoTime() + delayNanos
        ready.remove(task)
        val index = ready.indexOfFirst { it.nextExecuteAt > task.nextExecuteAt }
        if (index < 0) ready.add(task) else ready.add(index, task)
        (this as Object).notifyAll()
        if (!runnerActive) {
            runnerActive = true
            executor.execute(TaskRunner(this))
        }
    }

    /**
     * The next task to run, waiting until its time has come; null when no task is left, which
     * ends the runner. Called while holding this queue's lock.
     */
    fun takeNext(): Task2? {
        while (true) {
            val first = ready.firstOrNull()
            if (first == null) {
                runnerActive = false
                return null
            }
            val waitNanos = first.nextExecuteAt - clock.nanoTime()
            if (waitNanos <= 0L) {
                ready.removeAt(0)
                return first
            }
            (this as Object).wait(waitNanos / 1_000_000L, (waitNanos % 1_000_000L).toInt())
        }
    }

    companion object {
        val logger: Logger = Logger.getLogger("app.taskqueue.TaskRunner")

        /** A queue runner on its own thread pool, for callers without one. */
        val defaultQueue: TaskQueue by lazy { TaskQueue(Executors.newCachedThreadPool()) }

        /** Runs task once and schedules its next run when it asks for one. */
        fun runTask(queue: TaskQueue, task: Task2) {
            val delayNanos = task.runOnce()
            if (delayNanos != -1L) {
                synchronized(queue) {
                    task.queue?.let { queue.schedule(task, it, delayNanos) }
                }
            }
        }
    }
}
