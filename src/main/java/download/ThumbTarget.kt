/*
 * Glide target that saves a loaded bitmap as a photo and attaches it to a download record. On a
 * background IO coroutine it writes the bitmap as a JPEG to a new Uri, adds a photo link for that
 * Uri to the shared links list, and scans the media. When resultRef holds a record, it marks that
 * record completed and stores it with the links, then posts to the app's main handler.
 */
package download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.synerix.android.downloads.db.LinkInfo
import com.liulishuo.okdownload.core.cause.EndCause
import download2.DownloadStore2
import download2.DownloadUriHelper
import media.MediaDownloadHelper
import selnevia.instagram.video.downloader.photo.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import downloads.db.DownloadInfo
import bean.TaskVO
import java.io.FileNotFoundException
import java.io.OutputStream
import kotlin.jvm.internal.Ref

class ThumbTarget(private val task: TaskVO, private val context: Context, private val linkInfo: LinkInfo, private val links: ArrayList<LinkInfo>, private val resultRef: Ref.ObjectRef<DownloadInfo?>) : CustomTarget<Bitmap>() {
    private val prefix = "thumb_prefix_"

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the caller goes
        // away, and the callback itself returns at once.
        GlobalScope.launch(Dispatchers.IO) {
            val dir = MediaDownloadHelper.getDir(task)
            val uri = DownloadUriHelper.createDownloadUri(context, "thumb.jpg", "photo", dir)
            if (uri != null) {
                val stream: OutputStream? = try {
                    context.contentResolver.openOutputStream(uri)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                }
                // If the Uri cannot be opened, the coroutine ends here, so no link is added and
                // nothing is posted.
                if (stream == null) {
                    return@launch
                }
                stream.use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                val uriString = uri.toString()
                links.add(LinkInfo(LinkInfo.Builder().apply {
                    displayUrl = uriString
                    // The prefix keeps url and source apart from the original link's; for example,
                    // source "abc" becomes "thumb_prefix_abc".
                    url = "$prefix$uriString"
                    source = "$prefix${linkInfo.source}"
                    type = "photo"
                    localUri = uriString
                }))
                DownloadUriHelper.scanMedia(context, links)
                if (resultRef.element != null && links.isNotEmpty()) {
                    resultRef.element?.endCause = EndCause.COMPLETED.ordinal
                    val record = resultRef.element!!
                    DownloadStore2.addTask(App.instance!!, TaskVO(record, links))
                }
            }
            // This is also reached when no Uri could be created.
            val app = App.instance
            if (app != null) {
                app.mainHandler?.post(androidx.activity.b_2(app, 5))
            }
        }
    }

    /** Nothing is held from the bitmap once it is written. */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
