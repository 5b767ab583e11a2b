/*
 * Lazy log message naming the sub-type whose tab page is being refreshed.
 */
package app.topics2

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class LogRefreshSubTab(
    val subType: TopicsSubType
) : () -> Any {
    override fun invoke(): Any {
        return "refreshSubTabPage: curTopicsSubType: ${subType}"
    }
}
