package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView the login page opens the social network in, on API levels other than 21 and 22.
 */
class InstaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
