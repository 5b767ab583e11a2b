/*
 * Rebuilds the download list from the database. Each media row becomes a TaskVO carrying the link
 * rows whose source equals its url, and the result replaces downloadsLiveData. Any exception is
 * printed and nothing is posted.
 */
package download2

import android.content.Context
import downloads.db.DownloadInfo as MediaInfo2
import bean.TaskVO
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import java.util.concurrent.CopyOnWriteArrayList

object FetchAllTask {
    fun fetchAll(context: Context) {
        val mediaInfos: MutableList<MediaInfo2>
        val links: MutableList<LinkInfo>
        try {
            val localContext: Context = context.applicationContext
            val companion = MediaInfoDatabase2.Companion
            links = companion.getInstance(localContext).mediaInfoDao().all
            mediaInfos = companion.getInstance(localContext).infoDao().all
            val result = ArrayList<TaskVO>(mediaInfos.size)
            val enclosing: Iterator<MediaInfo2> = mediaInfos.iterator()
            while (enclosing.hasNext()) {
                val matched: MediaInfo2 = enclosing.next()
                val taskVO = TaskVO(matched)
                val destination: MutableList<LinkInfo> = taskVO.linkInfoList
                val relevant = ArrayList<LinkInfo>()
                // Each media row scans all links, so links keep database order, and links whose
                // source matches no media url are left out.
                for (linkInfo: LinkInfo in links) {
                    if (linkInfo.source == matched.url) {
                        relevant.add(linkInfo)
                    }
                }
                destination.addAll(relevant)
                result.add(taskVO)
            }
            // A fresh CopyOnWriteArrayList is posted, replacing the previous list.
            DownloadStore2.downloadsLiveData.postValue(CopyOnWriteArrayList(result))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
