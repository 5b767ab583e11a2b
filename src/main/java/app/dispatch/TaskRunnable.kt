/*
 * Runs one of several callbacks, chosen by type, when executed. Each branch casts target and arg
 * to the types it needs and hands them on. Types 0 and 2 to 6 go to font, update-listener, ad and
 * batch-download handlers, and type 1 throws. Any other type treats arg as a function taking a
 * TaskVO and calls it with target.
 */
package app.dispatch

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import download2.DownloadManager
import app.events.EventDispatcher
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.update.UpdateEvent
import com.applovin.exoplayer2.l.b0_2
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.liulishuo.okdownload.StatusUtil
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.google.android.exoplayer2.ExoPlayerLibraryInfo as DownloadConstants
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import bean.TaskVO

/**
 * Type picks the branch in run. A target or arg of the wrong type for that branch fails with a
 * ClassCastException.
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            1 -> {
                // Type 1 has no call to make here; it fails at once.
                throw NullPointerException()
            }
            0 -> {
                (target as FontCallback).onFontRetrieved(arg as Typeface)
                return
            }
            2 -> {
                val holder = target as EventDispatcher.ListenerHolder
                val updateEvent = arg as UpdateEvent
                DownloadConstants.VERSION
                holder.listener.onUpdate(updateEvent)
                return
            }
            4 -> {
                InterstitialAdViewModel.a.a(target as InterstitialAdViewModel.a, arg as Activity)
                return
            }
            5 -> {
                RendererHelper.a(target as View, arg as RichMediaAdContentView)
                return
            }
            6 -> {
                val activity = arg as BatchDownloadActivity
                BatchDownloadActivity.DEFAULT_FLAG
                val task = target as TaskVO

                // Only the first batch item whose node title equals the task's source url is
                // matched. With no match, the item update is skipped but the status check below
                // still runs.
                val targetItem =
                    activity.batchItems.firstOrNull { it.timelineDataNode.title == task.mediaInfo.sourceUrl }

                if (targetItem != null) {
                    targetItem.taskVO = task
                    activity.onTaskUpdated(task)
                }

                // An IDLE or UNKNOWN status makes the action text visible. Other statuses leave it
                // as it is, and a null binding does nothing.
                when (DownloadManager.getStatus(task)) {
                    StatusUtil.Status.IDLE, StatusUtil.Status.UNKNOWN -> {
                        activity.binding?.actionTextView?.visibility = View.VISIBLE
                    }

                    else -> {}
                }

                return
            }
            3 -> {
                SmaatoSdkRepository.k(target as Consumer<AdResponse>, arg as AdResponse)
                return
            }
        }
        // The fallback for every type not listed above: arg must be a (TaskVO) -> Unit and target
        // a TaskVO.
        @Suppress("UNCHECKED_CAST")
        val callback = arg as (TaskVO) -> Unit
        val task = target as TaskVO
        callback.invoke(task)
    }
}
