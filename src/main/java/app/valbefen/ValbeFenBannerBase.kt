package app.valbefen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.batchdownload.ui.ActionClickListener
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * One cross-promotion item: the layout is inflated with the ad's icon, and a tap opens the ad's
 * store link (ActionClickListener case 3, which logs family_ad_click). type is the placement and
 * species the screen. isShown tells whether the item is really in view; a null getter means it
 * always is.
 */
open class ValbeFenBannerBase(
    val context: Context,
    val type: String,
    val species: String,
    val info: ValbeFenInfo,
    layoutRes: Int = R.layout.layout_family_preview_icon,
    private val isShown: (() -> Boolean)? = null,
) {
    val itemView: View = LayoutInflater.from(context).inflate(layoutRes, null, false)

    // The same inflated view under the names the subclasses use.
    val adView: View get() = itemView
    val contentView: View get() = itemView
    val layoutView: View get() = itemView

    init {
        itemView.findViewById<ImageView>(R.id.ivIcon)?.let {
            Glide.with(context).load(info.icon).into(it)
        }
        itemView.findViewById<ImageView>(R.id.ivImage)?.let {
            Glide.with(context).load(info.image).into(it)
        }
        itemView.setOnClickListener(ActionClickListener(this, 3))
    }

    /**
     * Called each time the item comes into view in its flipper. The show event carries the same
     * fields as the click event; nothing is logged while the item is not really shown.
     */
    fun doOnShow() {
        if (isShown?.invoke() == false) {
            return
        }
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("species", species)
        bundle.putString("from", info.adId)
        FirebaseAnalytics.getInstance(context).logEvent("family_ad_show", bundle)
    }
}
