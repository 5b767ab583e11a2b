/*
 * Supplies a lazily built log message naming one used sub-type, possibly null.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

internal class UseSubTypeLog(private val subType: TopicsSubType?) : () -> String {
    override fun invoke() = "recordUseTopicSubType: topicsSubType: $subType"
}
