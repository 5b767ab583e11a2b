/*
 * Builds a log line that compares a show count taken before recording with the count now stored in
 * preferences for the same dialog entry.
 */
package app.dialog

import app.common.SpUtils
import selnevia.instagram.video.downloader.photo.App

internal class RecordShowLog(
    val todayShowTimes: Int,
    val action: UniversalDialog.UniversalBean,
    val offset: Long
) : () -> String {
    override operator fun invoke(): String {
        // The key is the format string filled with startTime plus offset, so a startTime of 100
        // and an offset of 5 read "universal_show_record_105". The !! throws if App.instance is
        // null.
        val todayShowTimes2 =
            SpUtils.getInt2(
                App.instance!!,
                String.format("universal_show_record_%d", action.startTime + offset)
            )
        return "recordShow: todayShowTimes: $todayShowTimes, after todayShowTimes: " + todayShowTimes2
    }
}
