/*
 * Receives callbacks from the page's injected script through WebView's JavaScript bridge and turns
 * them into media lists, dialog updates and analytics events. Bridge methods run on a WebView
 * background thread, so most of them post their work to App.instance's main handler. A scrape
 * starts with startReceiveData, which posts DownloadSelectTask with the page's profile fields.
 * Then each item arrives through sendDataJson or sendBlobData, and endReceiveData hides the
 * loading toast and hands mediaBean to selectMediaDialog. dealSingleData only appends while
 * mediaBean is non-null, and this class never assigns it. loadLocalJsFile reads a bundled script
 * off the main thread and injects it with evaluateJs.
 */
package browser

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.k_2
import androidx.annotation.RequiresApi
import app.runnable.MediaLinkTask
import app.dialog.ConfirmDialog
import app.dialog.MediaSelectDialog
import app.util4.ClipboardReader
import kotlinx.coroutines.Dispatchers
import com.applovin.exoplayer2.l.b0_2
import com.google.firebase.analytics.FirebaseAnalytics
import interstitial.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.io.ByteArrayOutputStream
import logging.AppLogger
import org.json.JSONObject

/**
 * @描述: 浏览器网页JS方法调用
 */
class BrowserJSHolder(@JvmField val activity: MainActivity, @JvmField val webView: WebView) {

    /**
     * Confirmation dialog. dismissDialog hides it and drops the reference, and checkClipboard's
     * posted block returns early while it is showing.
     */
    var dialog: ConfirmDialog? = null
    /**
     * Dialog that lists the collected media. dealSelectMediaDialog, and dealSingleData with
     * refreshDialog set, push mediaBean into it, and both skip the push while it is null.
     */
    @JvmField
    var selectMediaDialog: MediaSelectDialog? = null
    /**
     * Set by the first reportError call, so each holder sends at most one browser_parse_exception
     * event.
     */
    var errorReported = false
    /**
     * Media collected for the current page. dealSingleData appends items to it and drops them
     * while it is null.
     */
    @JvmField
    var mediaBean: BrowserMediaBean? = null

    /**
     * Dismisses only a dialog that is showing, then always clears the field so later isShowing
     * checks see no dialog.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }

    @JavascriptInterface
    fun checkClipboard() {
        AppLogger.logBus.e { "Browser:: checkClipboard: " }
        val binding = activity.binding
        if (binding != null) {
            val contentPager = binding.contentPager
            // A null pager fails this comparison, so nothing happens unless page index 1 is
            // current.
            if (contentPager?.currentItem == 1) {
                val lastUrl = ClipboardReader.lastUrl
                // A null clipboard read becomes "", so it counts as changed whenever lastUrl is
                // non-empty.
                val clipText = ClipboardReader.readClipboardUrl(activity)?.toString() ?: ""
                if (lastUrl != clipText) {
                    AppLogger.logBus.e { "Browser:: checkClipboard: 剪贴板发生变化了" }
                    App.instance?.mainHandler?.post completePost@{
                        if (dialog?.isShowing == true) return@completePost
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun endReceiveData() {
        AppLogger.logBus.e { "Browser:: endReceiveData: " }
        // Runs on the main thread because views are touched. The toast is hidden before the dialog
        // is given the full item list.
        App.instance?.mainHandler?.post {
            val binding = activity.binding
            binding?.loadingToast?.visibility = View.GONE
            dealSelectMediaDialog()
        }
    }

    @JavascriptInterface
    fun loadLocalJsFile() {
        AppLogger.logBus.e { "Browser:: loadLocalJsFile: " }

        // Reads the asset on the IO dispatcher and evaluates it only after posting back to the
        // main thread, where WebView calls belong.
        GlobalScope.launch(Dispatchers.IO) {
            val bytes = ByteArrayOutputStream()
            activity.resources.assets.open("js/detect_ins.js").use { js ->
                var ch: Int
                val buffer = ByteArray(8 * 1024)
                // read returns the count of bytes filled or -1 at the end, and only that count is
                // copied. For example, a 20 KiB script takes reads of 8192, 8192 and 4096 bytes,
                // then -1.
                while (js.read(buffer).also { ch = it } != -1) {
                    bytes.write(buffer, 0, ch)
                }
            }
            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            val message = bytes.toString()
            bytes.close()
            App.instance?.mainHandler?.post {
                evaluateJs(message)
            }
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.R)
    fun onDumpWebContent(content: String) {
    }

    @JavascriptInterface
    fun postParseEnd() {
        AppLogger.logBus.e { "Browser:: postParseEnd: " }
    }

    @JavascriptInterface
    fun printJsConsoleLog(content: String?) {
        AppLogger.logBus.e { "Browser:: printJsConsoleLog: content: $content" }
    }

    @JavascriptInterface
    //js 结果回调接口
    fun receiveJsParseResult(resultJson: String?) {
        AppLogger.logBus.e { "Browser:: receiveJsParseResult: resultJson: $resultJson" }
    }

    @JavascriptInterface
    fun reportError(species: String?) {
        // The flag is set on the calling thread before the post, so later calls return at once
        // even before the first event is sent.
        if (!errorReported) {
            errorReported = true
            val params = b0_2.e("species", species)
            App.instance?.mainHandler?.post {
                // webView.url is read inside the posted block, on the main thread, where WebView
                // methods must be called.
                params.putString("site", webView.url)
                activity.let {
                    FirebaseAnalytics.getInstance(it)
                        .logEvent("browser_parse_exception", params)
                    k_2.k("browser_parse_exception", params, AppLogger.logBus)
                }
            }
        }
    }

    @JavascriptInterface
    fun sendBlobData(displayUrl: String?, sourceUrl: String?) {
        AppLogger.logBus.e { "Browser:: sendBlobData: sourceUrl: $sourceUrl" }
        // The URLs are passed as (sourceUrl, displayUrl), matching dealBlobData's parameter order,
        // which is the reverse of this method's.
        App.instance?.mainHandler?.post {
            dealBlobData(sourceUrl, displayUrl)
        }
    }

    @JavascriptInterface
    fun sendDataJson(dataJson: String?) {
        AppLogger.logBus.e { "Browser:: sendDataJson: dataJson: $dataJson" }
        // A null payload returns before anything is posted.
        if (dataJson == null) return
        App.instance?.mainHandler?.post {
            // Passes false, so the dialog is not refreshed per item; the list appears when
            // endReceiveData runs.
            dealSingleData(dataJson, false)
        }
    }

    @JavascriptInterface
    fun sendEventAgent(jsonData: String) {
        AppLogger.logBus.e { "Browser:: sendEventAgent: jsonData: $jsonData" }
    }

    @JavascriptInterface
    //开始解析多媒体
    fun startReceiveData(userProfile: String?, collectNum: Int, isStory: Boolean) {
        AppLogger.logBus.e { "Browser:: startReceiveData: collectNum: $collectNum, isStory: $isStory, userProfile: $userProfile" }
        var headUrl: String? = null
        var account: String? = null
        var info: String? = null
        // userProfile is a JSON object with headUrl, userName and describe keys. Without it, all
        // three values stay null.
        if (userProfile != null) {
            val jsonProfile = JSONObject(userProfile)
            // optString gives "" for a missing key, and nonEmptyOrNull turns that into null, so
            // missing and empty fields look the same downstream.
            headUrl = nonEmptyOrNull(jsonProfile.optString("headUrl"))
            account = nonEmptyOrNull(jsonProfile.optString("userName"))
            info = nonEmptyOrNull(jsonProfile.optString("describe"))
        }

        activity.let {
            // Each profile value goes in its own Ref box. The task runs later on the main thread
            // with collectNum and isStory.
            App.instance?.mainHandler?.post(DownloadSelectTask(this, objectRef(headUrl), objectRef(account), objectRef(info), collectNum, isStory))
        }
    }

    /** Runs the script in the page; WebView wants this on the UI thread. */
    fun evaluateJs(js: String) {
        webView.evaluateJavascript(js, null)
    }

    /**
     * The page script has sent every item: the select dialog opened by startReceiveData gets the
     * collected media. Nothing happens without a bean or a dialog.
     */
    fun dealSelectMediaDialog() {
        val bean = mediaBean ?: return
        selectMediaDialog?.setMediaData(bean)
    }

    /** A blob video: the page URL is the source, the display URL its only item. */
    fun dealBlobData(sourceUrl: String?, displayUrl: String?) {
        // run() is called directly, so the task executes on the current thread, which is the main
        // thread when reached from sendBlobData.
        MediaLinkTask(2, this, sourceUrl, displayUrl).run()
    }

    /**
     * One item sent by the page script as {"displayUrl", "videoUrl", "sourceUrl"}. It joins the
     * current bean's items (ticked, and complete when it is already downloaded); an item already in
     * the list is not added twice. refreshDialog shows the list in the open dialog at once;
     * otherwise endReceiveData shows it. Without a bean (no startReceiveData) the item is dropped.
     */
    fun dealSingleData(dataJson: String, refreshDialog: Boolean) {
        // These log objects read mediaBean and selectMediaDialog only when invoked, not when
        // constructed.
        AppLogger.logBus.e(SendMediaBeanLog(this))
        AppLogger.logBus.e(SendSelectDialogLog(this))
        val bean = mediaBean ?: return
        val json = JSONObject(dataJson)
        val displayUrl = nonEmptyOrNull(json.optString("displayUrl"))
        val videoUrl = nonEmptyOrNull(json.optString("videoUrl"))
        // A non-empty sourceUrl replaces the bean's value; a missing or empty one keeps the
        // previous value.
        nonEmptyOrNull(json.optString("sourceUrl"))?.let { bean.sourceUrl = it }
        AppLogger.logBus.e(DealSingleDisplayLog(displayUrl))
        AppLogger.logBus.e(DealSingleVideoLog(videoUrl))
        val itemData = BrowserMediaBean.MediaItemData(displayUrl, videoUrl)
        // Taken just before the existence check, so DealSingleDataLog's elapsed time includes that
        // check.
        val startTime = System.currentTimeMillis()
        // videoUrl is preferred as the lookup key, then displayUrl. For example,
        // {"displayUrl":"d"} checks "d". If both are null, the return exits the method before the
        // item is ticked or stored.
        itemData.isComplete = AdManager.checkExistingUrl(videoUrl ?: displayUrl ?: return)
        itemData.isSelect = true
        AppLogger.logBus.e(SendItemDataLog(itemData))
        AppLogger.logBus.e(DealSingleDataLog(itemData, startTime))
        // The list is created on first use and stored back into the bean, so later calls append to
        // the same list.
        val items = bean.mediaItemList ?: ArrayList<BrowserMediaBean.MediaItemData>().also { bean.mediaItemList = it }
        // A linear isSame scan per item means n items cost up to n(n-1)/2 comparisons.
        if (items.none { it.isSame(itemData) }) {
            items.add(itemData)
        }
        if (refreshDialog) {
            selectMediaDialog?.setMediaData(bean)
        }
    }

    @JavascriptInterface
    fun userChangePage(curUrl: String) {
        AppLogger.logBus.e { "Browser:: userChangePage: curUrl: $curUrl" }
    }

    @JavascriptInterface
    fun warn(tag: String?, msg: String) {
        AppLogger.logBus.e { "Browser:: warn: $tag, $msg" }
    }

    object ExecuteJsLog : () -> String {
        override fun invoke(): String {
            return "Browser:: startReceiveData: 执行JS代码"
        }
    }

    /**
     * Each log message is a function object whose string is built when invoke runs, reading holder
     * fields at that time.
     */
    class SendMediaBeanLog(private val holder: BrowserJSHolder) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: mediaBean: ${holder.mediaBean}"
        }
    }

    class SendSelectDialogLog(private val holder: BrowserJSHolder) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: selectMediaDialog: ${holder.selectMediaDialog}"
        }
    }

    class SendItemDataLog(private val itemData: BrowserMediaBean.MediaItemData?) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: itemData: $itemData"
        }
    }

    companion object {
        @JvmStatic
        fun nonEmptyOrNull(str: String?): String? {
            return if (str == null || TextUtils.isEmpty(str)) {
                null
            } else {
                str
            }
        }

        /** The Ref box DownloadSelectTask reads each profile field from. */
        private fun objectRef(value: String?): Ref.ObjectRef<String?> =
            Ref.ObjectRef<String?>().also { it.element = value }
    }
}
