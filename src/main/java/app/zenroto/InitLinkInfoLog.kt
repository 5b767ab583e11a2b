/*
 * Log message built from owner.linkInfo as read when invoked, not when created.
 */
package app.zenroto

import kotlin.jvm.internal.Lambda

internal class InitLinkInfoLog(private val owner: PreviewDialog) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "init linkInfo: ${owner.linkInfo} "
    }
}
