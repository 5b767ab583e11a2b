/*
 * Builds a dealBlobData log line with an item's completion flag and the milliseconds since
 * startTime. For example, a start of 1000 read at 1250 prints 250.
 */
package browser

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean

class DealBlobSingleLog(
    private val itemData: BrowserMediaBean.MediaItemData,
    private val startTime: Long,
) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealBlobData: dealSingleData: itemData.isComplete：${itemData.isComplete()}，" +
                " time: ${System.currentTimeMillis() - startTime}"
    }
}
