package app.dalvalin

import logging.AppLogger

/**
 * Row listener of the recommended-posts list, registered once for the process: each row it is
 * told of is written to the debug log.
 */
object RowClickListener : (Any?) -> Unit {
    override fun invoke(row: Any?) {
        AppLogger.d { "DalvaLin:: row click: $row" }
    }
}
