package selnevia.instagram.video.downloader.photo.data

import app.insta.model.InsPostEdge
import bean.TaskVO

/**
 * One post row of a batch-download list: the timeline node, its download task once known, and
 * the row's checked / loading / check-box state. isCollect marks posts from the user's saved
 * collection.
 */
class BatchBean(item: InsPostEdge, items: TaskVO?, val isCollect: Boolean = false) {
    val timelineDataNode: InsPostEdge = item
    var taskVO: TaskVO? = items
    var isChecked = false
    var isLoading = false
    var isShowCheckBox = false

    /** The node's title, which holds the post URL. */
    val title: String?
        get() = timelineDataNode.title
}
