package app.rows

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners for clicks on media rows, kept for the whole process; registering the same listener
 * twice keeps one entry.
 */
val rowListeners = CopyOnWriteArrayList<Any>()

fun registerRowListener(listener: Any) {
    rowListeners.addIfAbsent(listener)
}
