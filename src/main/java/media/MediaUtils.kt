/*
 * Turns Android media uris into local files and back, and reads audio tracks from media files.
 * resolveFile first probes a uri (a content query for content uris, an existence check for file
 * paths). It then either copies content data into a timestamped file under the external cache
 * folder or hands back the plain path. checkAudioTrack runs resolveFile in a background coroutine,
 * scans the tracks for an audio mime type and removes the copy afterwards, while extractAudioTrack
 * remuxes audio samples into an .aac file in the same cache folder. saveUriToFile and
 * copyContentUriToFile write a local file's bytes to a uri, and the short wrappers at the end
 * forward to these methods.
 */
package media

import android.content.ContentResolver
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.URLUtil
import app.storage2.UriFileCopier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selnevia.instagram.video.downloader.photo.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

object MediaUtils {

    /**
     * Works in two stages: a probe that fills resultInfo and decides whether the uri is usable,
     * then a step that produces the File. Uris whose scheme is neither content, file nor empty
     * never get a resultInfo and so yield null.
     */
    fun resolveFile(context: Context, uri: Uri): File? {
        val scheme = uri.toString()

        var resultInfo: UriFileCopier.CopyResult? = null
        if (scheme.isNotEmpty()) {
            val contentUri = Uri.parse(scheme)
            val schemeTemp = contentUri.scheme
            // For content uris, success only means the provider returned a row, and the mime type
            // is kept in message for picking the extension later. A query that throws, or that
            // returns no cursor or an empty one, leaves resultInfo null.
            if (schemeTemp == ContentResolver.SCHEME_CONTENT) {
                try {
                    context.contentResolver.query(
                        contentUri,
                        arrayOf(OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE),
                        null,
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            resultInfo = UriFileCopier.CopyResult()
                            resultInfo?.success = true
                            cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            resultInfo?.message = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    resultInfo = null
                }
            } else {
                val scheme2 = contentUri.scheme
                // A missing scheme is treated as a plain path, such as "/sdcard/a.mp4". It is
                // usable only if it names an existing regular file, not a directory.
                if (TextUtils.isEmpty(scheme2) || ContentResolver.SCHEME_FILE == scheme2) {
                    val path = contentUri.path
                    if (path != null) {
                        val inputFile = File(path)
                        resultInfo = UriFileCopier.CopyResult().apply {
                            success = inputFile.exists() && inputFile.isFile
                            inputFile.length()
                        }
                    }
                }
            }
        }
        // The !! is needed because resultInfo is a local var changed inside a lambda, so the
        // compiler cannot smart-cast it.
        if (resultInfo == null || !resultInfo!!.success) {
            return null
        }

        val scheme5 = uri.scheme
        var out: File? = null
        // Only content urls reach the copy. File and scheme-less uris are returned as their own
        // path with no copy made, so a caller may delete the result only in the content case, as
        // checkAudioTrack does.
        if (!TextUtils.isEmpty(scheme5) && ContentResolver.SCHEME_FILE != scheme5) {
            if (URLUtil.isContentUrl(uri.toString())) {
                //image / video / audio
                val mineType = resultInfo!!.message ?: ""
                val mediaType = mineType.substringBefore("/", "*")
                val pos2 = mineType.indexOf("/")

                var extension = if (pos2 == -1) "*" else mineType.substring(pos2 + 1)
                val dir = getCacheDirectory(context)
                // Without an external cache folder nothing is copied and out stays null.
                if (dir != null) {
                    val time = System.currentTimeMillis()
                    if (extension == "*") {
                        when (mediaType) {
                            "video" -> extension = "mp4"
                            "audio" -> extension = "mp3"
                            "image" -> extension = "jpg"
                        }
                    }
                    out = File(dir, "$time.$extension")

                    //创建父目录
                    if (out.parentFile == null || out.parentFile?.exists() == false) {
                        out.parentFile?.mkdirs()
                    }

                    // A failed copy removes any partial file and returns null.
                    try {
                        UriFileCopier.copyContentUri(context, uri.toString(), out)
                    } catch (e: Exception) {
                        out.delete()
                        return null
                    }
                }
            }
        } else {
            //文件系统
            out = uri.path?.let { File(it) }
        }
        return out
    }

    /**
     * Content urls go through copyContentUriToFile, and its exceptions are reported to Crashlytics
     * and turned into null. For file or scheme-less uris, dst's bytes overwrite the file at src's
     * path, dst is then deleted and src is returned. Any other scheme gives null.
     */
    fun saveUriToFile(app: App, src: Uri, dst: File): Uri? {
        return if (URLUtil.isContentUrl(src.toString())) {
            try {
                copyContentUriToFile(app, src, dst)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            val scheme = src.scheme
            if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE == scheme) {
                val path = src.path
                if (path != null) {
                    val inputFile = File(path)
                    try {
                        dst.copyTo(inputFile, true, DEFAULT_BUFFER_SIZE)
                        dst.delete()
                        src
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Requires the provider to return at least one row for src before it opens src for writing and
     * streams dst's bytes into it. The result is src when an output stream was opened, otherwise
     * null, and IOExceptions from the streams propagate to the caller.
     */
    @Throws(IOException::class)
    fun copyContentUriToFile(app: App, src: Uri, dst: File): Uri? {
        if (!URLUtil.isContentUrl(src.toString())) {
            return null
        }
        app.contentResolver.query(src, null, null, null, null, null)?.use { cursor ->
            val hasFile = cursor.moveToFirst()
            if (hasFile) {
                dst.inputStream().use { inputStream ->
                    val fileOutStream = app.contentResolver.openOutputStream(src)
                    fileOutStream?.use { out2 ->
                        inputStream.copyTo(out2, DEFAULT_BUFFER_SIZE)
                    }
                    if (fileOutStream != null) {
                        return src
                    }
                    return null
                }
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Shared scratch folder "ins_extract_wk" under the external cache, created on demand. It is
     * null when external storage is not available, and then callers get no copy.
     */
    fun getCacheDirectory(context: Context): File? {
        val externalCacheDir = context.applicationContext.externalCacheDir
        return if (externalCacheDir != null) {
            File(externalCacheDir, "ins_extract_wk").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } else {
            null
        }
    }

    /**
     * Every audio track found is written in turn to the same timestamped .aac file in an MPEG-4
     * container, and each one deletes the previous output, so with several audio tracks only the
     * last remains. Errors are reported and swallowed, and the File is returned either way, so it
     * may not exist or may be partly written.
     */
    fun extractAudioTrack(app: App, mediaFilePath: String): File {
        val outAACFile = File(getCacheDirectory(app), "${System.currentTimeMillis()}.aac")
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(mediaFilePath)
            for (index in 0 until extractor.trackCount) {
                val mediaFormat = extractor.getTrackFormat(index)
                val mineType = mediaFormat.getString(MediaFormat.KEY_MIME)
                if (TextUtils.isEmpty(mineType) || mineType?.startsWith("audio/") == false) {
                    continue
                }
                extractor.selectTrack(index)
                if (outAACFile.exists()) {
                    outAACFile.delete()
                }
                // Each muxer holds exactly one track, which is why samples are written to track
                // index 0.
                muxer = MediaMuxer(outAACFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                muxer.addTrack(mediaFormat)
                muxer.start()

                val bufferInfo = MediaCodec.BufferInfo()
                // Each sample must fit in this buffer of 500 * 1024 = 512000 bytes.
                val buffer = ByteBuffer.allocate(500 * 1024)
                while (true) {
                    val sampleSize = extractor.readSampleData(buffer, 0)
                    // readSampleData returns -1 when the track has no more samples, which ends the
                    // loop.
                    if (sampleSize > 0) {
                        bufferInfo.run {
                            flags = extractor.sampleFlags
                            offset = 0
                            size = sampleSize
                            presentationTimeUs = extractor.sampleTime
                        }
                        muxer.writeSampleData(0, buffer, bufferInfo)
                        extractor.advance()
                    } else {
                        break
                    }
                }
                extractor.unselectTrack(index)
                muxer.stop()
                muxer.release()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } finally {
            // Each release is wrapped separately, so a failure in one still lets the other run and
            // does not escape the finally block.
            try {
                extractor.release()
            } catch (e: Exception) {
            }
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
        }
        if (outAACFile.exists()) {
            val fileSize = outAACFile.length()
        }

        return outAACFile
    }

    /**
     * A null uri answers false at once without starting a coroutine. Otherwise the callback runs
     * on an IO dispatcher thread, not the caller's, and gets false whenever the uri cannot be
     * resolved or read.
     */
    fun checkAudioTrack(context: Context, uriString: String?, callback: (Boolean) -> Unit) {
        if (uriString == null) {
            callback(false)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            var is_has_audio = false
            val mediaExtractor = MediaExtractor()
            var file: File? = null
            try {
                val uri = Uri.parse(uriString)
                file = resolveFile(context, uri)
                if (file != null) {
                    mediaExtractor.setDataSource(file.absolutePath)
                    val audioExists: Boolean = (0 until mediaExtractor.trackCount).any {
                        val mime: String? = mediaExtractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)
                        mime?.startsWith("audio/") == true
                    }
                    is_has_audio = audioExists
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaExtractor.release()
                // Only content urls were copied by resolveFile, so only then is the file a
                // temporary one. For file uris it is the caller's own file and is kept.
                if (URLUtil.isContentUrl(uriString)) {
                    file?.delete()
                }
            }
            callback(is_has_audio)
        }
    }

    /** The scratch directory of the audio extraction; see getCacheDirectory. */
    fun getTempDir(context: Context): File? = getCacheDirectory(context)

    /** The uri's data as a local file; see resolveFile. */
    fun copyToFile(context: Context, uri: Uri): File? = resolveFile(context, uri)

    /** The audio track of the media file; see extractAudioTrack. */
    fun extractAudio(app: App, mediaFilePath: String): File = extractAudioTrack(app, mediaFilePath)

    /** Writes the file into the uri; see saveUriToFile. */
    fun copyToUri(app: App, uri: Uri, file: File): Uri? = saveUriToFile(app, uri, file)

    /** The value clamped to [min, max]; min wins when max is below it. */
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = Math.max(min, Math.min(value, max))
}
