/*
 * A holder whose root view is handed to a ValbeFenFlipper, together with a factory and slide-in
 * and slide-out animations. The factory builds a ValbeFenView for each ValbeFenInfo and records it
 * in adView. Each view reads this holder's expanded flag through ExpandedStateGetter.
 */
package app.qa.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenFlipper
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.ig.R

class ValbeFenViewHolder constructor(
    val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * Read when needed by every ValbeFenView through ExpandedStateGetter.
     */
    var expanded = false
    /**
     * The view the factory made most recently; null until the first one is made.
     */
    var adView: ValbeFenView? = null
    val adHelper = ValbeFenFlipper(
        context,
        "ad_icon_home_frequently",
        view as ViewGroup,
        { familyInfo ->
            ValbeFenView(context, familyInfo).apply {
                this@ValbeFenViewHolder.adView = this
            }
        },
        R.anim.slide_in_right,
        R.anim.slide_out_left
    )

    inner class ValbeFenView constructor(
        context: Context,
        valbeFenInfo: ValbeFenInfo
    ) : ValbeFenBannerBase(
        context,
        "ad_icon_home_frequently",
        "HomeFrequently",
        valbeFenInfo,
        R.layout.layout_home_icon_ad_item,
        ExpandedStateGetter(this@ValbeFenViewHolder)
    ) {

        init {
            // Shows the entry's name as the title.
            val titleView = layoutView.findViewById<TextView>(R.id.tvTitle)
            titleView?.apply {
                text = valbeFenInfo.name
            }
            titleView.isSelected = true
        }
    }
}
