/*
 * Holds the thumbnail and media-type label views that SavedMediaAdapter fills on bind.
 */
package app.qa.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.ig.R

class ThumbnailViewHolder constructor(
    view: View
) : RecyclerView.ViewHolder(view) {
    // 缩略图
    val thumbnail = view.findViewById<ImageView>(R.id.ivThumbnail)

    // 标识
    val label = view.findViewById<ImageView>(R.id.ivLabel)
}
