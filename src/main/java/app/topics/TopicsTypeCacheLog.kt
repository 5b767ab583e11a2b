/*
 * Supplies a lazily built log message listing the stored topic type rows, or null.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

internal class TopicTypeCacheLog(private val topicTypeList: List<TopicsType>?) : () -> String {
    override fun invoke() = "refreshCacheConfig: topicsTypeCacheList: $topicTypeList"
}
