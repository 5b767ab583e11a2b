/*
 * Shows each link of one download task as a preview cell. It chooses an image source from the
 * local and remote URLs depending on whether the download finished, and loads it with Glide using
 * source-data disk caching. A play icon appears for links whose path ends in .mp4. Click handling
 * goes to listener objects that receive this adapter.
 */
package app.ui6

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.core.cause.EndCause
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import bean.TaskVO

class GalleryPreviewAdapter(val taskVO: TaskVO, val showPlayIcon: Boolean) :
    RecyclerView.Adapter<GalleryPreviewAdapter.PreviewViewHolder>() {
    /**
     * autoClone makes later changes to these shared options work on a copy instead of altering the
     * instance that every bind reuses.
     */
    val requestOptions =
        RequestOptions().let { it.autoClone().diskCacheStrategy(DiskCacheStrategy.DATA) }

    var itemClickListener: View.OnClickListener? = null

    inner class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.photoView)
        val playIcon: ImageView = view.findViewById(R.id.ivPlay)
    }

    override fun getItemCount(): Int {
        return taskVO.linkInfoList.size
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        // Returns without binding if the position is outside linkInfoList.
        val linkInfo = taskVO.linkInfoList.getOrNull(position) ?: return
        val mediaInfo = taskVO.mediaInfo

        // Completed downloads prefer the local file; otherwise the remote preview comes first.
        val displayUrl = if (mediaInfo.endCause != null && mediaInfo.endCause == EndCause.COMPLETED.ordinal) {
            linkInfo.localUri.takeUnless { it.isNullOrEmpty() }
                ?: (if (mediaInfo.type == "video") {
                    mediaInfo.url
                } else {
                    linkInfo.displayUrl
                }).takeUnless { it.isNullOrEmpty() }
                ?: linkInfo.url
        } else {
            (if (mediaInfo.type == "video") {
                mediaInfo.url
            } else {
                linkInfo.displayUrl
            }).takeUnless { it.isNullOrEmpty() }
                ?: linkInfo.localUri.takeUnless { it.isNullOrEmpty() }
                ?: linkInfo.url
        }

        AppLogger.bus.e(PhotoUrlLogMessage(displayUrl))

        // Decided from the path of the link URL alone, so a query string after .mp4 does not
        // matter, and a null url or missing path counts as not a video.
        val isVideo = linkInfo.url.orEmpty().let {
            Uri.parse(it).path?.endsWith(".mp4") ?: false
        }

        holder.playIcon.visibility = if (isVideo) View.VISIBLE else View.GONE

        val imageView: ImageView = holder.imageView
        Glide.with(imageView)
            .load(displayUrl)
            .placeholder(R.mipmap.ic_album_large)
            .apply(requestOptions)
            .into(imageView)
        // The play icon plays this link; an image tap plays a downloaded file through the play
        // icon, else it goes to itemClickListener.
        ViewUtils.setClickListener(holder.playIcon, account.ActionClickListener(1, this, linkInfo))
        ViewUtils.setThrottledClickListener(
            500,
            account.HolderClickListener(this, holder, 1),
            imageView
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album_preview2, parent, false)
        return PreviewViewHolder(view)
    }

}
