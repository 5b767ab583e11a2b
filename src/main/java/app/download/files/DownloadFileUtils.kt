package app.download.files

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import logging.AppLogger
import bean.TaskVO
import java.io.File
import java.util.Locale

object DownloadFileUtils {
    /**
     * Null or empty input does nothing. On releases before Android 10 a content url reaches the
     * last branch, where File(url) names no existing file, so nothing is deleted.
     */
    fun deleteLocalFile(context: Context, localUrl: String?) {
        localUrl?.let { url ->
            if (url.isEmpty()) {
                return@let
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && URLUtil.isContentUrl(url)) {
                val uri = url.toUri()
                val cursor = try {
                    // Querying first means a delete is attempted only when the uri resolves to a
                    // row; a failing query becomes null and skips deletion.
                    context.contentResolver.query(uri, null, null, null, null)
                } catch (e: Exception) {
                    null
                }
                cursor.use { mCursor ->
                    if (mCursor != null && mCursor.moveToFirst()) {
                        try {
                            // A document of a picked folder (the SD card's) goes through its documents
                            // provider, which refuses a plain delete.
                            val delete = if (DocumentsContract.isTreeUri(uri)) DocumentsContract.deleteDocument(context.contentResolver, uri)
                                else context.contentResolver.delete(uri, null, null)
                            // Logs a Boolean for tree uris and a deleted-row count otherwise.
                            AppLogger.e { "delete: ===========>delete.value: $delete " }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (URLUtil.isFileUrl(url)) {
                // A file url without a path yields null and nothing is deleted.
                val file = Uri.parse(url)?.path?.let(::File)
                if (file != null && file.exists()) {
                    file.delete()
                }
            } else {
                val file = File(url)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

    }

    /**
     * Returns the size of a local file or content uri, 0 when it cannot be read.
     */
    fun getLocalFileSize(context: Context, localUrl: String?): Long {
        // Null or empty input reports size 0.
        if (localUrl.isNullOrEmpty()) {
            return 0L
        }
        return try {
            if (URLUtil.isContentUrl(localUrl)) {
                val cursor = try {
                    context.contentResolver.query(localUrl.toUri(), null, null, null, null)
                } catch (e: Exception) {
                    null
                }
                cursor
                    .use {
                        if (it == null) {
                            return@use 0L
                        }
                        // The moveToFirst result is not checked: with no rows or no SIZE column
                        // the read throws and the outer catch returns 0.
                        it.moveToFirst();
                        if (localUrl.lowercase(Locale.ROOT).contains("video") || localUrl.lowercase(Locale.ROOT).contains("audio")) {
                            return@use it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        }
                        return@use it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    } ?: 0L
            } else if (URLUtil.isFileUrl(localUrl)) {
                val file =
                    localUrl.toUri().path
                        ?.let { File(it) }
                // Only regular files count; a directory or missing file gives 0.
                return@getLocalFileSize if (file?.isFile == true) file.length() else 0L
            } else {

                return@getLocalFileSize File(localUrl).let {
                    if (it.isFile) {
                        it.length()
                    } else {
                        0L
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } catch (e: Error) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Returns true at the first entry that exists; a null or empty list, or null entries, give
     * false.
     */
    fun anyLocalFileExists(context: Context, uriList: List<String?>?): Boolean {
        uriList?.forEach { localUrl ->
            val existFile = isLocalUriFileExist(context, localUrl)
            if (existFile) {
                return true
            }
        }

        return false
    }

    /**
     * Audio tasks check only the first link's audioUri, so an empty link list counts as missing.
     * Other tasks report nothing missing while the download is pending or running; otherwise they
     * are missing only when no link's localUri exists, and an empty list also counts as missing.
     */
    fun isTaskFilesMissing(context: Context, task: TaskVO): Boolean {
        // check files exist
        if (task.mediaInfo.type == "audio") {
            val linkInfo = task.linkInfoList.getOrNull(0)
            val audioUrl = linkInfo?.audioUri
            if (isLocalUriFileExist(context, audioUrl).not()) {
                return true
            }
        } else {
            val downloadStatus = DownloadManager.getStatus(task)
            val downloading =
                downloadStatus == StatusUtil.Status.PENDING ||
                        downloadStatus == StatusUtil.Status.RUNNING
            if (downloading) {
                return false
            } else {
                var fileMiss = true
                for (linkInfo in task.linkInfoList) {
                    val existFile = isLocalUriFileExist(context, linkInfo.localUri)
                    if (existFile) {
                        fileMiss = false
                        break
                    }
                }
                return fileMiss
            }
        }
        // An audio task whose file exists is not missing.
        return false
    }

    fun isLocalUriFileExist(
        context: Context,
        localUrl: String?,
    ): Boolean {
        AppLogger.e { "isLocalUriFileExist: localUrl: $localUrl" }
        if (localUrl.isNullOrEmpty()) {
            return false
        }
        // Content uris are resolved to a filesystem path via the DATA column and then checked with
        // File.
        if (URLUtil.isContentUrl(localUrl)) {
            val uri = localUrl.toUri();
            val cursor = try {
                context.contentResolver.query(uri, null, null, null, null)
            } catch (e: Exception) {
                null
            }
            // failures while reading the cursor count as a missing file
            runCatching {
                cursor.use {
                    // A failed query or a uri with no row counts as missing.
                    if (it == null || it.moveToFirst().not()) {
                        return false
                    }
                    try {
                        val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                        it.close()
                        AppLogger.e { "isLocalUriFileExist: filePath: $path" }
                        // A row whose DATA is null counts as missing.
                        return if (path == null) false else File(path).exists()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // When reading DATA throws, e.g. because the column is absent, and storage
                        // is mounted, the uri is checked as a tree document through DocumentFile;
                        // getTreeDocumentId throws for a non-tree uri, which runCatching absorbs.
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            val uri = localUrl.toUri();
                            val fd = DocumentFile.fromSingleUri(
                                context, DocumentsContract.buildDocumentUriUsingTree(
                                    uri,
                                    DocumentsContract.getTreeDocumentId(uri)
                                )
                            )
                            return fd?.exists() == true
                        }
                        return false
                    }
                }
            }
            // Reached only when runCatching caught an exception inside the block.
            return false
        } else if (URLUtil.isFileUrl(localUrl)) {
            // A file url must name a regular file; a directory gives false.
            val file = Uri.parse(localUrl)?.path?.let(::File);
            if (file != null && file.isFile) {
                if (file.exists()) {
                    return true;
                }
            }
            return false;
        }
        // Anything else is treated as a plain filesystem path.
        val file = File(localUrl)
        return if (file.isFile && file.exists()) true else false


    }
}
