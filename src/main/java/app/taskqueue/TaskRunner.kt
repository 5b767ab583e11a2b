/*
 * Worker loop that takes the next task from a TaskQueue while holding the queue's lock, runs it
 * through TaskQueue.runTask outside the lock, and repeats until takeNext yields null. Only when
 * FINE logging is enabled does it read the owning clock and log start, finish or failure with the
 * elapsed time.
 */
package app.taskqueue

import app.tasklog.formatDuration
import app.tasklog.logMessage
import java.util.logging.Level

class TaskRunner(val queue: TaskQueue) : Runnable {
    override fun run() {
        while (true) {
            // 1. 从队列中取出下一个任务
            // 使用 synchronized 保证队列操作的线程安全
            val task = synchronized(queue) {
                queue.takeNext()
            } ?: return // 如果获取不到任务，结束运行

            val mediaInfo = task.queue!!
            val defaultQueue = TaskQueue.defaultQueue

            // 2. 记录任务开始执行的日志信息
            val loggable = TaskQueue.logger.isLoggable(Level.FINE)
            // The -1L start is never used, because every elapsed-time message is guarded by the
            // same loggable flag.
            val startNanos = if (loggable) {
                val startTime = mediaInfo.owner.clock.nanoTime()
                logMessage(task, mediaInfo, "starting")
                startTime
            } else {
                -1L // 不记录日志时不需要计算耗时
            }

            var completedNormally = false
            try {
                // 3. 执行任务的核心逻辑
                TaskQueue.runTask(queue, task)
                completedNormally = true
            } finally {
                /*
                 * 4. 处理异常情况：任务抛出异常时重新提交 this runner，
                 * 然后记录失败日志，异常继续向外抛出。
                 */
                if (!completedNormally) {
                    try {
                        // A throwing task would end this loop, so a new run of this runner is
                        // handed to the executor before the exception propagates out of run; the
                        // failure is logged even if that hand-off throws.
                        queue.executor.execute(this)
                    } finally {
                        // 记录失败日志
                        if (loggable) {
                            val endNanos = mediaInfo.owner.clock.nanoTime()
                            logMessage(
                                task,
                                mediaInfo,
                                "failed a run in ${formatDuration(endNanos - startNanos)}"
                            )
                        }
                    }
                }
            }

            // 5. 记录成功执行后的日志信息
            if (loggable) {
                val endNanos = mediaInfo.owner.clock.nanoTime()
                logMessage(
                    task,
                    mediaInfo,
                    "finished run in ${formatDuration(endNanos - startNanos)}"
                )
            }
        }
    }
}
