package app.zenroto

import bean.TaskVO
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

/**
 * Refreshes the info layout only for results whose media id matches the ad task's.
 */
class MediaInfoResultHandler(val adResult: TaskVO, val infoLayout: MultiInfoLayout, val fragment: ZenroToFragment) :
    (TaskVO?) -> Unit {
    override fun invoke(taskVO: TaskVO?) {
        // The ad task always has an id, so a null result never matches.
        if (taskVO != null && taskVO.mediaInfo.id == adResult.mediaInfo.id) {
            infoLayout.updateDownloadStatus(fragment, taskVO, false)
        }
    }
}
