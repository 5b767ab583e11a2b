/*
 * Lazy log message for a data refresh; the controller's current type is read when invoked, the
 * type list at construction.
 */
package app.topics2

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

class LogRefreshData(
    val owner: TopicsController,
    topicsTypes: ArrayList<TopicsType>,
) : () -> Any {
    val topicsTypes: List<TopicsType> = topicsTypes

    override fun invoke(): Any {
        return "refreshData: curTopicsType: ${owner.currentTopicsType}, topicsTypeList: $topicsTypes"
    }
}
