/*
 * Lazily builds a getMediaId log line from the shared counter, read when invoked.
 */
package app.soldedex

import kotlin.jvm.internal.Ref

class NumLog(private val num: Ref.IntRef) : Function0<Any> {
    override fun invoke(): Any {
        return "getMediaId: num: ${num.element}"
    }

}
