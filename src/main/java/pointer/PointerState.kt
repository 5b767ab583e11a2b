package pointer

/**
 * One pointer in one input event: where it is now and was at the previous event (offsets packed
 * as geometry.Offsets packs them), whether it is down now and was then, and its type (see
 * inputtype.PointerTypes). A handler that uses the event consumes it.
 */
class PointerState(
    val position: Long,
    val previousPosition: Long,
    val pressed: Boolean,
    val previousPressed: Boolean,
    val type: Int,
) {
    private var consumed = false

    fun consume() {
        consumed = true
    }

    fun isConsumed(): Boolean = consumed
}
