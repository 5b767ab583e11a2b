package app.zenroto

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Reads the captured holder when the message is built, not when the log is created
internal class SetAttachPlayControlHolderLog(private val holder: Ref.ObjectRef<ZenroToAdapter.VideoViewHolder?>) : Lambda<String>(0),
    Function0<String> {
    /**
     * Prints null when no holder has been assigned to the reference yet.
     */
    override fun invoke(): String {
        return "setAttachPlayControl: curVideoViewHolder: ${holder.element}"
    }
}
