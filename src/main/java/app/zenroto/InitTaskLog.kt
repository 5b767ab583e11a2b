/*
 * Log message showing owner.task, read at the time of invoking.
 */
package app.zenroto

import kotlin.jvm.internal.Lambda

internal class InitTaskLog(private val owner: PreviewDialog) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "init taskVO: ${owner.task}"
    }
}
