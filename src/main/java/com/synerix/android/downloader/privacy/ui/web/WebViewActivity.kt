/*
 * Hosts a WebView that opens the page given in the "URL" intent extra and mirrors each page title
 * into the SharedStringViewModel text. The WebViewClient hands some links to other apps with an
 * ACTION_VIEW intent: links that are not HTTP(S), Play Store links, and links ending in one of the
 * listed media or document extensions. Downloads started by the page go to WebDownloadListener.
 * The back key walks back through the WebView history before leaving the activity.
 */
package com.synerix.android.downloader.privacy.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityWebViewBinding
import selnevia.instagram.video.downloader.photo.ig.R
import app.privacy.PrivacyManager
import app.web.listeners.ActionClickListener
import app.web.listeners.SharedStringViewModel
import app.web.listeners.WebDownloadListener

class WebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @JvmField
    var binding: ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding?.lifecycleOwner = this
        binding?.viewModel = ViewModelProvider(this).get(SharedStringViewModel::class.java)
        binding?.webView?.apply {
            settings.apply {
                // File pages may load, but they cannot read other file URLs or reach other
                // origins.
                allowFileAccessFromFileURLs = false
                allowFileAccess = true
                allowContentAccess = true
                allowUniversalAccessFromFileURLs = false
                // JavaScript, Web SQL and DOM storage are enabled so script-driven pages can keep
                // state.
                javaScriptEnabled = true
                setDatabaseEnabled(true)
                setDomStorageEnabled(true)
                // Media does not autoplay; a tap is needed.
                mediaPlaybackRequiresUserGesture = true
                useWideViewPort = false
                // Script may open windows without a user gesture, and those requests are reported
                // as multiple windows to the chrome client.
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
            }
            // HTTPS pages never load plain HTTP subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A null title becomes an empty string.
                    binding?.viewModel?.text?.value = title.orEmpty()
                }
            }
            webViewClient = object : WebViewClient() {

                // Called off the UI thread for every resource the page loads; initialize runs on
                // each request, and the default return lets the WebView load the resource
                // normally.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    PrivacyManager.manager.initialize()
                    return super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A request without a URL gets the default handling.
                    val link = request?.url?.toString()
                        ?: return super.shouldOverrideUrlLoading(view, request)
                    val url = link.lowercase()
                    val isHttp = url.startsWith("http:") || url.startsWith("https:")

                    // Non-web schemes, the Play Store and file downloads are handed to other apps
                    if (!isHttp
                        || url.contains("play.google.com", false)
                        || url.endsWith(".apk")
                        || url.endsWith(".mp4")
                        || url.endsWith(".mkv")
                        || url.endsWith(".pdf")
                        || url.endsWith(".mp3")
                        || url.endsWith(".3gp")
                        || url.endsWith(".rmvb")
                        || url.endsWith(".ppt")
                        || url.endsWith(".wma")
                        || url.endsWith(".jpg")
                        || url.endsWith(".jpeg")
                        || url.endsWith(".png")
                    ) {
                        // If no app can handle the intent, startActivity throws; the exception is
                        // logged and the link falls through to the WebView.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(link)
                            startActivity(intent)
                            // Returning true stops the WebView from loading the link itself.
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            // Without the extra, no page is loaded.
            intent?.getStringExtra("URL")?.let { url ->
                loadUrl(url)
            }
        }
        binding?.webView?.setDownloadListener(WebDownloadListener(this))
        binding?.btnBack?.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Back goes to the previous page while there is history; otherwise the default handling closes
     * the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding?.webView?.canGoBack() == true) {
                binding?.webView?.goBack();
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
