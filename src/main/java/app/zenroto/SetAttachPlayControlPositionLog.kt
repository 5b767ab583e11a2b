/*
 * Log message function that holds the position passed to its constructor and prints it.
 */
package app.zenroto

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SetAttachPlayControlPositionLog(private val position: Int): Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "setAttachPlayControl: position: $position"
    }
}
