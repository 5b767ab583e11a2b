/*
 * Fixed log message, given as a function, for switching playback to local play.
 */
package app.zenroto

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SwitchToLocalPlayLog : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "MultiFragmentItemAdapterTT:: switchToLocalPlay: "
    }
}
