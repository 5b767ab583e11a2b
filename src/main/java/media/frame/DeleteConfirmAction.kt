package media.frame

import app.sizing.Size2

/**
 * Decides whether a decoded image may use a hardware bitmap.
 */
interface DeleteConfirmAction {
    /** Whether an image of [size] is large enough to be worth a hardware bitmap. */
    fun isSmallEnough(size: Size2): Boolean

    /** Whether the process has file descriptors to spare for one more hardware bitmap. */
    fun hasSafeFileCount(): Boolean
}
