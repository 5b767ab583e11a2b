/*
 * Lazily builds the wait-time log line, reading both shared Ref values when invoked, not when
 * constructed.
 */
package app.soldedex

import kotlin.jvm.internal.Ref

class DownloadWaitLog(private val startTime: Ref.LongRef, private val endTime: Ref.LongRef) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: start: ${startTime.element}, end: ${endTime.element}"
    }

}
