/*
 * Holds the thumbnail and title views for one highlight and attaches a single click listener,
 * throttled at 500, when the holder is built.
 */
package app.qa.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.insta.model.InsMediaLink
import app.util3.setThrottledClickListener
import selnevia.instagram.video.downloader.photo.ig.R

class HighlightViewHolder constructor(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val ITEM_TYPE = 0
    }

    // 缩略图
    val thumbnail = view.findViewById<AppCompatImageView>(R.id.ivThumbnail)

    // 主标题
    val titleView = view.findViewById<TextView>(R.id.tvHighlightTitle)

    @JvmField
    var highlight: InsMediaLink? = null

    init {
        // The highlight's items open in HighlightDetailActivity (the listener's highlight branch).
        view.setThrottledClickListener(500, com.smaato.sdk.core.mvvm.model.imagead.a_2(4, this, view))
    }
}
