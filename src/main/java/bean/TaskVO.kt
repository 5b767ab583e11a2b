/*
 * Holds one download together with its links and the list-row state the UI toggles, such as
 * selection, pause and retry flags. Equality and hash use only mediaInfo, so two objects for the
 * same download count as one in list and set lookups whatever their other fields hold.
 */
package bean

import android.os.Bundle
import com.synerix.android.downloads.db.LinkInfo
import com.liulishuo.okdownload.DownloadContext
import downloads.db.DownloadInfo

public class TaskVO(@JvmField val mediaInfo: DownloadInfo,
                    @JvmField var linkInfoList: ArrayList<LinkInfo> = ArrayList(),
                    var isLocalExists: Boolean = true) {

    // Java callers read the two fields directly or through these getters.
    fun getMediaInfo(): DownloadInfo = mediaInfo
    fun getLinkInfoList(): ArrayList<LinkInfo> = linkInfoList

    var downloadContext: DownloadContext? = null
    var currentOffset: Long = 0L
    var isShowCheckBox: Boolean = false
    var isChecked: Boolean = false

    var isRetry: Boolean = false

    /** False once the same post is requested again while it is still downloading. */
    var isNewTask: Boolean = true

    var isEnabled: Boolean = true
    var tag: String? = null
    var extras: Bundle? = null
    var isPaused: Boolean = false
    var lastUpdate: Long = 0
    var remark: String = ""


    fun hasVideo(): Boolean {
        // False for an empty link list; the type must equal "video" exactly.
        return linkInfoList.any { it.type == "video"}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing classes means a subclass instance is never equal to a TaskVO.
        if (javaClass != other?.javaClass) return false

        other as TaskVO

        if (mediaInfo != other.mediaInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Leaving the mutable fields out keeps the hash stable while a task sits in a hash set.
        return mediaInfo.hashCode()
    }

    override fun toString(): String {
        return "TaskVO(mediaInfo=$mediaInfo, linkInfoList=$linkInfoList, downloadContext=$downloadContext, currentOffset=$currentOffset, isShowCheckBox=$isShowCheckBox, isChecked=$isChecked, isLocalExists=$isLocalExists, isRetry=$isRetry)"
    }

}
