/*
 * Daemon task that calls the given block on each run.
 */
package app.taskqueue

class LambdaTask(
    name: String,
    val block: () -> Unit
) : Task2(name, daemon = true) {

    override fun runOnce(): Long {
        // 执行传入的 Lambda 函数
        block.invoke()
        return -1L
    }
}
