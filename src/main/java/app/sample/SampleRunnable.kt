package app.sample

import app.anr.AnrLogger
import app.task.dispatch.TaskRunnable

/**
 * One sample of a possible ANR, run on the logger's executor: the watched thread's current stack,
 * one frame per line, goes to the log file. kind is the sample kind; 5 is the stack sample, and
 * no other kind writes anything.
 */
class SampleRunnable(private val logger: AnrLogger, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 5 || !logger.logging) {
            return
        }
        val thread = logger.watchedThread
        val text = StringBuilder()
        text.append("thread: ").append(thread.name).append(", state: ").append(thread.state).append('\n')
        for (frame in thread.stackTrace) {
            text.append("    at ").append(frame).append('\n')
        }
        TaskRunnable(6, logger, text.toString()).run()
    }
}
