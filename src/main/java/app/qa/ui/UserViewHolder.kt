/*
 * Holds the views of one user row and forwards throttled taps to the click callback with the row's
 * current profile, which the adapter sets in item during binding.
 */
package app.qa.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.ig.R
import app.insta.model.InsUserProfile
import app.util3.ViewUtils

class UserViewHolder(
    view: View,
    val fromPage: String,
    val onItemClick:(InsUserProfile) -> Unit
) : RecyclerView.ViewHolder(view) {
    val avatar = view.findViewById<ImageView>(R.id.ivAvatar)
    val nameText = view.findViewById<TextView>(R.id.tvName)
    val whiteDot = view.findViewById<View>(R.id.vUserWhiteDot)
    val redDot = view.findViewById<View>(R.id.vUserRedDot)
    var item: InsUserProfile? = null

    init {
        ViewUtils.setThrottledClickListener(
            500,
            {
                // Taps before any item is bound do nothing.
                item?.let {
                    onItemClick(it)
                }
            },
            view
        )
    }

    companion object {
        /**
         * Type 0, returned by the user list adapter for every row except the ad at position 1.
         */
        internal val viewType = 0
    }
}
