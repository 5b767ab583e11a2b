/*
 * Binds one ad record to a banner row. It loads the icon through Glide with a center crop and
 * rounded corners, using a bundled local image when the record asks for one, then fills the title,
 * description and call-to-action text and shows the ad badge. A null record leaves the row
 * untouched.
 */
package app.qa.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads2.LocalAdIcons
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.insta.isActivityDestroyed
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.ig.R

class AdViewHolder(view: View) : BannerAdViewHolder(view) {
    private val icon = view.findViewById<ImageView>(R.id.ivIcon)
    private val cta:TextView = view.findViewById(R.id.btnCta)
    private val title: TextView = view.findViewById(R.id.tvTitle)
    private val desc: TextView = view.findViewById(R.id.tvDesc)
    private val bannerAdIcon: TextView = view.findViewById(R.id.tvBannerAdIcon)

    override fun bindData(data: ValbeFenInfo?) {
        data ?: return
        val context = itemView.context
        // Glide is not called when the activity is destroyed; the null manager then turns the
        // whole load chain below into a no-op.
        val requestManager = if (!context.isActivityDestroyed()) Glide.with(context) else null
        // The 6dp corner radius is converted to pixels by adding 0.5 and truncating, e.g. density
        // 2.0 gives 12.5, then 12.
        requestManager?.run {
            var res:Any? = data.icon
            if (data.replaceIcon) {
                // Falls back to the remote icon when no local resource matches the URL.
                res = LocalAdIcons.findLocalResId(data.url) ?: res
            }
            load(res)
        }?.transform(
            CenterCrop(),
            RoundedCorners((6f * itemView.context.resources.displayMetrics.density + 0.5f).toInt())
        )?.into(icon)

        title.text = data.name
        desc.text = data.desc
        cta.text = data.cta
        bannerAdIcon.isVisible = true
    }
}
