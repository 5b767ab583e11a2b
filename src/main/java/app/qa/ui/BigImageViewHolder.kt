/*
 * Shows a record's large image in a banner row by loading its image URL into one ImageView through
 * Glide. The load is skipped when the record or URL is null or empty, or when the hosting activity
 * is destroyed.
 */
package app.qa.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.insta.isActivityDestroyed
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.ig.R

class BigImageViewHolder(
    view: View,
) : BannerAdViewHolder(view) {
    private val bigImage = view.findViewById<ImageView>(R.id.ivBigImg)

    override fun bindData(data: ValbeFenInfo?) {
        data ?: return
        val url = data.image
        if (!TextUtils.isEmpty(url)) {
            val context = itemView.context
            val requestManager = if (!context.isActivityDestroyed()) Glide.with(context) else null
            requestManager?.load(url)?.into(bigImage)
        }
    }
}
