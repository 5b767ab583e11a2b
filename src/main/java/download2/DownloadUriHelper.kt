/*
 * Picks where downloaded files are written and triggers media scanning on Android versions before
 * Q. createDownloadUri makes a random file name that keeps the original extension. It then writes
 * into an SD-card document tree saved in preferences when that storage is selected. Otherwise, or
 * if that fails, it uses createStorageUri. createStorageUri tries MimeTypeUtils.insertMediaUri on
 * Q and later and falls back to the external cache dir. Older versions use the save directory
 * instead.
 */
package download2

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.text.TextUtils
import android.webkit.URLUtil
import com.synerix.android.downloads.db.LinkInfo
import app.download.files.MimeTypeUtils
import app.download.files.SaveDirectory
import logging.AppLogger
import app.storage.StorageHelper
import java.io.File
import java.util.ArrayList
import java.util.UUID

public object DownloadUriHelper {

    /**
     * The name argument only supplies the extension. For example, "a/b.mp4" with prefix "ig"
     * becomes "ig_<32 hex>.mp4". For "d.x/file", the last dot comes before the last separator, so
     * the suffix is "" and the name becomes "<uuid>.".
     */
    public fun createDownloadUri(context: Context, name: String, type: String, prefix: String?): Uri {
        var name = name
        val uuid = UUID.randomUUID().toString().replace("-".toRegex(), "")
        var suffix = ""
        try {
            if (!TextUtils.isEmpty(name)) {
                val indexDot = name.lastIndexOf(".")
                val indexNym = name.lastIndexOf(File.separator)
                suffix = if (indexDot != -1 && indexNym < indexDot) {
                    name.substring(indexDot + 1)
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        name = "$uuid.$suffix"
        if (prefix != null && prefix.isNotEmpty()) {
            name = "$prefix" + "_" + name
        }
        val storagePath = StorageHelper.savedPath
        // Only "sdcard" takes a different route; "PHONE" and any other value both use
        // createStorageUri.
        return if (storagePath == "PHONE") {
            createStorageUri(context, name, type)
        } else if (storagePath == "sdcard") {
            val sp = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            // If the tree Uri is missing, or createDocument throws or returns null, control falls
            // through to createStorageUri.
            val treeUriString = sp.getString("local_external_sd_writable_uri", null)
            if (treeUriString != null) {
                val pictureUri = Uri.parse(treeUriString)
                // Builds the document Uri of the granted tree's root, so the new file is created
                // directly inside that folder.
                val archiveUri = DocumentsContract.buildDocumentUriUsingTree(pictureUri,
                    DocumentsContract.getTreeDocumentId(pictureUri))
                // The MIME type is derived from the generated name, not from the type argument.
                val mimeType = MimeTypeUtils.getMimeType(name, "*/*")
                val ins = try {
                    DocumentsContract.createDocument(context.contentResolver, archiveUri, mimeType, name)
                } catch (e: Exception) {
                    null
                }
                if (ins != null) {
                    val documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, ins)
                    val documentUri = documentFile?.uri
                    if (documentUri != null) {
                        return documentUri
                    }
                }
            }
            createStorageUri(context, name, type)
        } else {
            createStorageUri(context, name, type)
        }
    }

    public fun createStorageUri(context: Context, name: String, type: String): Uri {
        var uri: Uri? = null
        // On Q and later, a failed insert is logged and replaced by a file Uri in
        // externalCacheDir.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                uri = MimeTypeUtils.insertMediaUri(context, name, type)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.e(UriErrorLog(e))
            }
            if (uri == null) { // try private folder
                val path = "${context.externalCacheDir?.absolutePath}${File.separator}$name"
                AppLogger.d(UriPathLog(path))
                uri = Uri.fromFile(File(path))
            }
        } else {
            // Before Q, the file Uri points straight into SaveDirectory's folder.
            uri = Uri.fromFile(File(SaveDirectory.getSaveDirectory(context), name))
        }
        return uri!!
    }


    public fun scanMedia(context: Context, linkInfoList: ArrayList<LinkInfo>) {
        // Nothing is scanned on Q and later, or when the list is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && linkInfoList.isNotEmpty()) {
            // An entry stays null when its link has no localUri, or when a file URL has an empty
            // path.
            val paths = arrayOfNulls<String>(linkInfoList.size)
            linkInfoList.forEachIndexed { index, info ->
                info.localUri?.let {
                    if (URLUtil.isFileUrl(it)) {
                        paths[index] = Uri.parse(it)?.path?.takeIf { it.isNotEmpty() }
                    } else {
                        paths[index] = it
                    }
                }
            }
            MediaScannerConnection.scanFile(context.applicationContext, paths, null, null)
        }
    }

}
