/*
 * Supplies a lazily built log message listing the stored sub-type rows, or null.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

internal class TopicSubTypeCacheLog(private val subTypeList: List<TopicsSubType>?) : () -> String {
    override fun invoke() = "refreshCacheConfig: subTypeCacheList: $subTypeList"
}
