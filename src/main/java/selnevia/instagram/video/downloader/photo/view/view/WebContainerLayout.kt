/*
 * Layout that inflates its text binding into itself and shows the login URL from remote config, or
 * the default URL, with the first eight characters in the webSiteGreen color.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.RemoteConfigUtils
import app.databinding.WebSiteTextBinding
import selnevia.instagram.video.downloader.photo.ig.R

class WebContainerLayout(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {
    val dataBinding: WebSiteTextBinding
    var loginListener: LoginListener? = null
    var activity: Activity? = null
    var sourceUrl:String? = null

    init {
        val inflate = LayoutInflater.from(context)
        // With attachToRoot true, the inflated content is added as a child during construction, so
        // dataBinding is ready before the text is set.
        dataBinding = WebSiteTextBinding.inflate(inflate, this, true)
        val insLoginUrl = RemoteConfigUtils.getString("ins_login_url", "https://www.instagram.com/")
        val str = SpannableStringBuilder(insLoginUrl)
        // SPAN_INCLUSIVE_EXCLUSIVE colors text inserted at index 0 but not text inserted at index
        // 8; a remote value shorter than eight characters makes setSpan throw.
        str.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.webSiteGreen)),
            0, 8,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        dataBinding.webSiteText.text = str
    }

    interface LoginListener {
    }
}
