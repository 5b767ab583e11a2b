/*
 * Turns downloaded items into PickerOptions for sharing, either from a whole task with several
 * links or from one link. For each link the file path is audioUri for audio and localUri
 * otherwise. The type is mapped to a wildcard MIME type, and only files that exist on disk are
 * converted to Uris through AppHelpers. Both functions return null when no file survives.
 */
package selnevia.instagram.video.downloader.photo.data

import android.content.Context
import android.net.Uri

import com.synerix.android.downloads.db.LinkInfo

import app.download.files.DownloadFileUtils

import bean.TaskVO

import app.picker.PickerOptions

import app.util.AppHelpers

object ShareInfoUtils {

    /**
     * Returns null for a null task, an empty link list, or when none of the files exist. When
     * shareAll is false, only the first existing file is shared, but the MIME type still reflects
     * every link.
     */
    fun createShareRequestFromTask(context: Context, task: TaskVO?, shareAll: Boolean = false): PickerOptions? {
        val idList = ArrayList<Uri>()
        var mimeType: String? = null
        task?.linkInfoList?.let { linkInfo ->
            linkInfo.forEach {
                val quality = if (it.type == "audio") {
                    it.audioUri
                } else {
                    it.localUri
                }

                // 确定mimeType类型
                val entryType = when (it.type) {
                    "audio" -> "audio/*"
                    "video" -> "video/*"
                    else -> "image/*"
                }
                mimeType = if (mimeType == null || mimeType == entryType) {
                    entryType
                } else {
                    "*/*"
                }

                // Missing files are skipped silently, so the Uri list can be shorter than the link
                // list.
                if (DownloadFileUtils.isLocalUriFileExist(context, quality)) {
                    AppHelpers.getFileUri(context, quality ?: "")?.let { frontUri -> idList.add(frontUri) }
                }
            }
        }

        // The first existing file is both the single-share choice and the sign that there is
        // anything to share.
        val frontUri = idList.getOrNull(0) ?: return null
        return PickerOptions().apply {
            selectedUris = if (shareAll) idList else arrayListOf(frontUri)
            this.mimeType = mimeType ?: "*/*"
        }
    }

    /**
     * Single-link variant: the MIME type always comes straight from the link's type, and the
     * result is null if the link is null or its file is missing.
     */
    fun createShareRequestFromTask(context: Context, task: LinkInfo?): PickerOptions? {
        task ?: return null

        val quality = if (task.type == "audio") {
            task.audioUri
        } else {
            task.localUri
        }

        // 确定mimeType类型
        val mimeType = when (task.type) {
            "audio" -> "audio/*"
            "video" -> "video/*"
            else -> "image/*"
        }

        val idList = ArrayList<Uri>()
        if (DownloadFileUtils.isLocalUriFileExist(context, quality)) {
            AppHelpers.getFileUri(context, quality ?: "")?.let { idList.add(it) }
        }

        return idList.getOrNull(0)?.let {
            PickerOptions().apply {
                selectedUris = arrayListOf(it)
                this.mimeType = mimeType
            }
        }
    }

}
