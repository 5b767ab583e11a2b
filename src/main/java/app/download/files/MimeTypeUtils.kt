/*
 * Maps file names to MIME types through a fixed extension table and, on Android 10 and later,
 * inserts new MediaStore records under a per-app folder. insertMediaUri chooses the audio, video
 * or image collection from the type argument and the file's MIME type. It then fills display name,
 * MIME type, a relative path under the public Music, Movies or Pictures directory plus
 * SaveDirectory.folderName, and a timestamp. It returns the new record's uri, or null when the
 * insert fails; writing the content is left to the caller.
 */
package app.download.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import logging.AppLogger
import java.util.HashMap
import java.util.Locale

object MimeTypeUtils {
    /**
     * Keys are lowercase and include the leading dot, matching the suffix getMimeType extracts;
     * since that suffix always starts with the dot, the empty key never matches there.
     */
    val mimeTypes: HashMap<String, String> = hashMapOf(
        ".3gp" to "video/3gpp",
        ".apk" to "application/vnd.android.package-archive",
        ".aac" to "audio/aac",
        ".asf" to "video/x-ms-asf",
        ".avi" to "video/x-msvideo",
        ".bin" to "application/octet-stream",
        ".bmp" to "image/bmp",
        ".webp" to "image/webp",
        ".c" to "text/plain",
        ".class" to "application/octet-stream",
        ".conf" to "text/plain",
        ".cpp" to "text/plain",
        ".doc" to "application/msword",
        ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        ".xls" to "application/vnd.ms-excel",
        ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        ".exe" to "application/octet-stream",
        ".gif" to "image/gif",
        ".gtar" to "application/x-gtar",
        ".gz" to "application/x-gzip",
        ".h" to "text/plain",
        ".htm" to "text/html",
        ".html" to "text/html",
        ".jar" to "application/java-archive",
        ".java" to "text/plain",
        ".jpeg" to "image/jpeg",
        ".jpg" to "image/jpeg",
        ".js" to "application/x-javascript",
        ".log" to "text/plain",
        ".m3u" to "audio/x-mpegurl",
        ".m4a" to "audio/mp4a-latm",
        ".m4b" to "audio/mp4a-latm",
        ".m4p" to "audio/mp4a-latm",
        ".m4u" to "video/vnd.mpegurl",
        ".m4v" to "video/x-m4v",
        ".mov" to "video/quicktime",
        ".mp2" to "audio/x-mpeg",
        ".mp3" to "audio/x-mpeg",
        ".mp4" to "video/mp4",
        ".mpc" to "application/vnd.mpohun.certificate",
        ".mpe" to "video/mpeg",
        ".mpeg" to "video/mpeg",
        ".mpg" to "video/mpeg",
        ".mpg4" to "video/mp4",
        ".mpga" to "audio/mpeg",
        ".msg" to "application/vnd.ms-outlook",
        ".ogg" to "audio/ogg",
        ".pdf" to "application/pdf",
        ".png" to "image/png",
        ".pps" to "application/vnd.ms-powerpoint",
        ".ppt" to "application/vnd.ms-powerpoint",
        ".pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        ".prop" to "text/plain",
        ".rc" to "text/plain",
        ".rmvb" to "audio/x-pn-realaudio",
        ".rtf" to "application/rtf",
        ".sh" to "text/plain",
        ".tar" to "application/x-tar",
        ".tgz" to "application/x-compressed",
        ".txt" to "text/plain",
        ".wav" to "audio/x-wav",
        ".wma" to "audio/x-ms-wma",
        ".wmv" to "video/x-ms-wmv",
        ".wps" to "application/vnd.ms-works",
        ".xml" to "text/plain",
        ".z" to "application/x-compress",
        ".zip" to "application/x-zip-compressed",
        "" to "*/*"
    )

    /**
     * 按类型插入媒体记录到系统媒体库,不会移动文件位置
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertMediaUri(
        context: Context,
        fileName: String, type: String
    ): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues()
        var uri: Uri? = null
        // Lets an unrecognised type still land in Videos when the extension is a video one, e.g.
        // type "image" with "clip.mp4" gives "video/mp4" and takes the video branch.
        val mimeType = getMimeType(fileName,"*/*")
        if (type == "audio") {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
            // Audio records are always tagged audio/aac, so "song.mp3" is also stored as
            // audio/aac.
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac")//AUDIO/AAC
            values.put(
                MediaStore.Audio.Media.RELATIVE_PATH,
                "${Environment.DIRECTORY_MUSIC}/${SaveDirectory.folderName}"
            )
            values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            // A rejected insert is printed and yields a null uri.
            uri = try {
                resolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else if (type == "video" || mimeType.contains("video")) {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Video.Media.MIME_TYPE, getMimeType(fileName,"*/*"))
            values.put(
                MediaStore.Video.Media.RELATIVE_PATH,
                "${Environment.DIRECTORY_MOVIES}/${SaveDirectory.folderName}"
            )
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            uri = try {
                resolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/${SaveDirectory.folderName}"
            )
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(fileName,"image/*"))
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            uri = try {
                resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        AppLogger.e { "getDownloadsUri: fileName: $fileName, type: $type, uri: $uri" }
        return uri
    }

    /**
     * Uses the text from the last dot on, lowercased: "Clip.MP4" gives ".mp4" and "video/mp4",
     * "archive.tar.gz" gives ".gz", and "name." or an unlisted extension returns defaultValue.
     */
    fun getMimeType(fileName: String,defaultValue:String): String {
        var type = defaultValue

        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex < 0) {
            return type
        }
        val end = fileName.substring(dotIndex, fileName.length).lowercase(Locale.ROOT)
        if (end.isEmpty()) {
            return type
        }
        // Keys are unique, so at most one entry matches.
        for ((key,value) in mimeTypes) {
            if(key==end){
                type = value
            }
        }
        return type
    }
}
