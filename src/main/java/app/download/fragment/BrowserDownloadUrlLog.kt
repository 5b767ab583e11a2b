/*
 * Lazy log message that reads the shared flag's value only when invoked.
 */
package app.download.fragment

import kotlin.jvm.internal.Ref

class BrowserDownloadUrlLog(val isFind: Ref.BooleanRef) : () -> Any {
    override fun invoke(): Any {
        return "Browser:: isDownloadUrl: isFind: ${isFind.element}, "
    }
}
