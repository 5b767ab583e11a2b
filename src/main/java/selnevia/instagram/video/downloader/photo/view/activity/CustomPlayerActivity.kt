/*
 * Plays one downloaded media file on top of PlayerActivity and adds a top bar for copying the
 * caption or its hashtags, sharing, reposting, opening the source post and extracting audio. The
 * start function in the companion packs the post data into intent extras, onCreate reads them
 * back, decides which controls to show and, for videos, checks the audio track in the background.
 * Every control sends its clicks to onClick, which uses sourceUrl to find the matching task in
 * DownloadStore2 whenever it needs it. finish requests an interstitial at most once per creation,
 * and onDestroy notifies the registered destroy listeners and clears the ad flipper.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import interstitial.AdManager
import app.ui5.DestroyListenerRegistry
import app.ui5.LifecycleDestroyListener
import app.ui5.PlayerNativeAdFactory
import com.applovin.exoplayer2.e.c0_2
import com.applovin.exoplayer2.l.b0_2
import com.synerix.android.player.PlayerActivity
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import common.BoolUtils
import app.ui5.LifecycleDestroyListener as DialogLifecycleObserver
import download.AudioExtractor
import app.valbefen.ValbeFenFlipper
import app.download.files.DownloadFileUtils
import app.util.AppHelpers
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import app.insta.isActivityDestroyed
import logging.AppLogger
import media.MediaUtils
import app.picker.PickerCallback
import app.picker.PickerOptions
import app.common.AppUtils
import download2.DownloadStore2
import app.util4.ToastUtil
import trigger.CheckShowHolderAlt
import app.util3.ViewUtils
import app.vip.IntentResultLauncher
import java.util.LinkedList
import java.util.Locale

class CustomPlayerActivity : PlayerActivity(), View.OnClickListener, DestroyListenerRegistry {
    /**
     * These four fields are copied from intent extras in onCreate; sourceUrl is the key for
     * finding the download task, and path is the local file given to the audio, share and repost
     * helpers.
     */
    private var sourceUrl: String? = null
    private var caption: String? = null
    private var path: String? = null
    private var author: String? = null
    /**
     * This layout supplies every id that initViews looks up.
     */
    override fun getTopbarLayoutRes(): Int {
        return R.layout.layout_player_topbar
    }

    /**
     * Left empty: the state of the controls here depends only on the intent extras and on the
     * audio check, never on playback.
     */
    override fun onPlayerStateChanged(isPlaying: Boolean, playbackState: Int) {}

    /**
     * Binds the top-bar views. Each lookup may give null when the layout lacks that id, so every
     * listener is attached inside let. All eight views go through the same throttled helper with
     * the argument 500, and all of them send their clicks to onClick.
     */
    override fun initViews() {
        super.initViews()
        backButton = findViewById(R.id.ivBack)
        extractButton = findViewById(R.id.ivExtract)
        extractTipsView = findViewById(R.id.tvExtractTips)
        moreLayout = findViewById(R.id.clMore)
        copyAllButton = findViewById(R.id.ivCopyAll)
        copyHashTagButton = findViewById(R.id.ivCopyHashTag)
        adContainer = findViewById(R.id.valbeFen)
        shareButton = findViewById(R.id.ivShare)
        viewOnInstagramButton = findViewById(R.id.ivViewOnInstagram)
        repostButton = findViewById(R.id.ivRepost)
        backButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        shareButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        copyAllButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        copyHashTagButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        viewOnInstagramButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        repostButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        extractButton?.let { ViewUtils.setThrottledClickListener(500, this, it) }
        extractTipsView?.let { ViewUtils.setThrottledClickListener(500, this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A local copy lets the saved state be replaced with null before it reaches
        // super.onCreate.
        var savedInstanceStateValue = savedInstanceState
        if (savedInstanceStateValue != null && "realme".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ) || "realme".equals(Build.BRAND, ignoreCase = true) || "oppo".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            ) || "oppo".equals(Build.BRAND, ignoreCase = true)
        ) {
            // drop the saved state on realme/oppo devices running Android P or Q
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                savedInstanceStateValue = null
            }
        }
        super.onCreate(savedInstanceStateValue)
        // set fullscreen for landscape mode
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // This must be set here: finish reads its resultLauncher when the ad layer reports an init
        // failure, and the lateinit field would throw if it were read before onCreate.
        discountSkuHelper = IntentResultLauncher(this)

        path = intent?.getStringExtra("path")
        sourceUrl = intent?.getStringExtra("source_url")
        caption = intent?.getStringExtra("caption")
        author = intent?.getStringExtra("author")
        // A missing extra and a null intent both fall back to true, so the interstitial stays on
        // unless the caller passes false.
        showIntAd = intent?.getBooleanExtra("is_show_int_ad", true) ?: true
        val mediaType = intent?.getStringExtra("media_type")
        // if support rtl
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backButton?.rotationY = 180f
        }
        // Only the exact value "video" reaches the audio check; "audio", null or any other value
        // hides the extract controls.
        if (mediaType == "video") {
            // The result is applied inside runOnUiThread so the view changes happen on the main
            // thread whatever thread the callback arrives on.
            MediaUtils.checkAudioTrack(this, path) { hasAudio: Boolean ->
                runOnUiThread {
                    // hide the extract entry when the video has no audio track
                    if (!hasAudio) {
                        extractButton?.visibility = View.GONE
                        extractTipsView?.visibility = View.GONE
                        return@runOnUiThread
                    }
                    // Finds the download task whose source URL equals this post's. If nothing
                    // matches or the live data has no value yet, task is null and is passed on
                    // unchanged.
                    val task = DownloadStore2.downloadsLiveData.value?.find {
                        it.mediaInfo.sourceUrl == sourceUrl
                    }
                    val isAudioReady = AudioExtractor.isAudioReady(
                        task,
                        path
                    )
                    // The controls are only ever made visible here; when the audio is not ready
                    // their visibility is left as it was.
                    if (isAudioReady) {
                        extractButton?.visibility = View.VISIBLE
                        extractTipsView?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            extractButton?.visibility = View.GONE
            extractTipsView?.visibility = View.GONE
        }

        // The more section is hidden whenever there is no source URL to act on.
        moreLayout?.visibility =
            if (sourceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        copyAllButton?.visibility =
            if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Takes everything from the first '#' to the end. For example, "Nice day #sun #sea" gives
        // "#sun #sea", and a caption with no '#' gives "", which hides the hashtag button.
        val hashTag = if (caption != null && caption!!.length > 0) {
            val index = caption!!.indexOf("#")
            if (index >= 0) {
                caption?.substring(index)
            } else {
                ""
            }
        } else {
            ""
        }
        copyHashTagButton?.visibility =
            if (hashTag?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // This is reset on every creation; together with showIntAd it controls whether finish
        // requests an interstitial.
        canShowAd = true
        // The flipper is built only when the ad container was found, and onDestroy clears it.
        adHelper = adContainer?.let {
            ValbeFenFlipper(
                this,
                "ad_icon_gallery_video",
                it,
                PlayerNativeAdFactory(this),
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
        }
        // The action is nullable, so nothing runs when it has not been assigned.
        CheckShowHolderAlt.action?.invoke()
        AppLogger.e { "CustomPlayer:: onCreate: player act " }
    }

    override fun finish() {
        if (canShowAd && showIntAd) {
            // Finishing is handed to the first lambda, which sets RESULT_OK and calls
            // super.finish, so the activity closes only when the ad layer invokes it.
            AdManager.showInterstitial(
                "parse_complete_int_ad",
                "playback",
                {
                    setResult(Activity.RESULT_OK)
                    super.finish()
                },
                onAdDismissed = null,
                onAdInitFail = {
                    if (BoolUtils.isTrue(it)) {
                        VipGuidActivity.Launcher.launch(
                            this, "player_back", discountSkuHelper.resultLauncher
                        )
                    }
                })
            // This is cleared straight after the request, so a second back press or ivBack click
            // takes the else branch and finishes directly instead of asking for another ad.
            canShowAd = false
        } else {
            setResult(Activity.RESULT_OK)
            super.finish()
        }
        AppLogger.e { "CustomPlayer:: finish: player act " }
    }

    private var adContainer: FrameLayout? = null
    private lateinit var discountSkuHelper : IntentResultLauncher
    private var adHelper: ValbeFenFlipper? = null
    private var canShowAd = true
    private var showIntAd = true

    private var backButton: ImageView? = null
    // extra layout buttons
    private var extractButton: ImageView? = null
    private var extractTipsView: TextView? = null
    private var moreLayout: ConstraintLayout? = null
    private var copyAllButton: ImageView? = null
    private var copyHashTagButton: ImageView? = null
    // for ins
    private var viewOnInstagramButton: ImageView? = null
    private var shareButton: ImageView? = null
    private var repostButton: ImageView? = null

    override fun onResume() {
        super.onResume()
        // The activity is registered with AdManager on every resume, so after returning from
        // another screen the ad layer again refers to this player.
        AdManager.setActivity(this)

        window?.run {
            // The navigation bar is hidden again on each resume, because the system can show it
            // once the activity loses focus.
            decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    override fun onClick(view: View?) {
        // Clicks with a null view or no id are ignored; otherwise the view id selects one branch
        // below.
        val id = view?.id ?: return
        if (id == R.id.ivCopyAll) {
            caption?.apply {
                val context = view.context
                val label = view.context.getString(R.string.app_name)
                // With author "user1" and caption "Hi" the clip becomes "#Repost @user1 \n——\nHi";
                // without an author the "@user1 " part is left out.
                val content = if (author != null) {
                    "#Repost @%s \n\u2014\u2014\n".format(author).plus(this)
                } else "#Repost \n\u2014\u2014\n".plus(this)
                try {
                    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    manager.setPrimaryClip(ClipData.newPlainText(label, content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The toast is shown whether or not setting the clip threw, and nothing happens at
                // all when caption is null.
                ToastUtil.showToast(view.context, view.context.getString(R.string.caption_copied))
            }
        } else if (id == R.id.ivCopyHashTag) {
            caption?.let {
                val context = view.context
                val label = view.context.getString(R.string.app_name)
                // This uses the same first-'#' slice as onCreate, so an empty caption or one
                // without '#' copies an empty string.
                val content = if (it.isNotEmpty()) {
                    val index = it.indexOf("#")
                    if (index >= 0) it.substring(index) else ""
                } else {
                    ""
                }
                try {
                    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    manager.setPrimaryClip(ClipData.newPlainText(label, content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.showToast(view.context, view.context.getString(R.string.hashtag_copied))
            }
        } else if (id == R.id.ivViewOnInstagram) {
            // The author is passed along with sourceUrl, and either may be null.
            AppUtils.openInstagram(this, sourceUrl, author)
        } else if (id == R.id.ivShare) {
            val ctx = view.context
            val params = Bundle()
            params.putString("from", "BROWSE")
            params.putString("to", "ALL")
            if (ctx != null) {
                FirebaseAnalytics.getInstance(ctx).logEvent("sharePost_click", params)
                k_2.k("sharePost_click", params, AppLogger)
            }
            // Sharing needs a matching download task; with no task, or a null request from
            // ShareInfoUtils, the click only logs the event.
            val taskVO = DownloadStore2.downloadsLiveData.value?.find {
                it.mediaInfo.sourceUrl == sourceUrl
            }
            taskVO?.let {
                val request = ShareInfoUtils.createShareRequestFromTask(this, it, true)
                // The request is enabled and allows multiple items before it is handed to the
                // share helper, with shareCallback handling failures.
                request?.enabled = true
                request?.multiple = true
                request?.let { it1 ->
                    AppHelpers.share(this, it1, shareCallback)
                }
            }
        } else if (id == R.id.ivRepost) {
            val params = Bundle()
            params.putInt("from", 1)
            FirebaseAnalytics.getInstance(this).logEvent("repost_click", params)
            k_2.k("repost_click", params, AppLogger)
            // Reposting needs a content URI for the local path; if none can be made, only the
            // event is logged.
            val uri = AppHelpers.getFileUri(this, path)
            uri?.let { contentUri ->
                val option = PickerOptions()
                option.selectedUris = arrayListOf(contentUri)
                option.mimeType = "video/*"
                // Setting title to Instagram's package name is how this branch aims the picker at
                // that app; onError below handles the case where no app can take the intent.
                option.title = "com.instagram.android"
                AppHelpers.share(this@CustomPlayerActivity, option, object : PickerCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(error: Exception) {
                        // Showing a toast on a finishing activity is skipped; errors other than a
                        // missing app are ignored silently.
                        if (error is ActivityNotFoundException && !isFinishing) {
                            val toast = Toast.makeText(
                                this@CustomPlayerActivity,
                                R.string.instagram_app_not_found,
                                Toast.LENGTH_SHORT
                            )
                            s_2.U(toast)
                        }
                    }
                })
            }
        } else if (id == R.id.ivBack) {
            finish()
        } else if (id == R.id.ivExtract || id == R.id.tvExtractTips) {
            // extract audio
            val context = view.context
            val params = b0_2.e("from", "player")
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("click_extraction_button", params)
                k_2.k("click_extraction_button", params, AppLogger)
            }
            // The task is looked up again at click time because downloadsLiveData may have changed
            // since onCreate.
            val task = DownloadStore2.downloadsLiveData.value?.find {
                it.mediaInfo.sourceUrl == sourceUrl
            }
            val isAudioReady = AudioExtractor.isAudioReady(task, path)
            if (isAudioReady) {
                // A context that is not an Activity passes this check; a finishing Activity skips
                // the message.
                if (view.context != null && (view.context !is Activity || !(view.context as Activity).isFinishing))
                    c0_2.e(view.context, R.string.complete_extract, 0, "makeText(...)")
            } else {
                // if not completed, do extracting process and hide tips view
                extractTipsView?.visibility = View.GONE
                // Without a matching task nothing is extracted, although the tips view has already
                // been hidden.
                if (task != null)
                    // The local path is passed only when that file still exists; otherwise null
                    // goes to the extractor.
                    AudioExtractor.extractAudio(task, if (DownloadFileUtils.isLocalUriFileExist(this, path)) path else null)
            }
        }
    }

    /**
     * Used by the share branch; only ActivityNotFoundException on a live activity shows a message,
     * and success does nothing.
     */
    private val shareCallback: PickerCallback = object : PickerCallback {
        override fun onSuccess() {

        }

        override fun onError(error: Exception) {
            if (error is ActivityNotFoundException && !isFinishing) {
                val toast = Toast.makeText(
                    this@CustomPlayerActivity,
                    R.string.app_not_found,
                    Toast.LENGTH_SHORT
                )
                s_2.U(toast)
            }
        }
    }

    private val destroyListeners = LinkedList<LifecycleDestroyListener>()
    /**
     * A listener added after destruction is called at once instead of being queued, because
     * onDestroy has already drained the list.
     */
    override fun addDestroyListener(destroyListener: LifecycleDestroyListener) {
        if (this.isActivityDestroyed()) {
            (destroyListener as DialogLifecycleObserver).onDestroy()
        } else {
            destroyListeners.add(destroyListener)
        }
    }

    override fun removeDestroyListener(destroyListener: DialogLifecycleObserver) {
        destroyListeners.remove(destroyListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are called in the order they were added, after the superclass teardown.
        for (destroyListener in destroyListeners) {
            destroyListener.onDestroy()
        }
        // Clearing the list drops the listener references so they are not held beyond this
        // activity's lifetime.
        destroyListeners.clear()

        // Null when no ad container was found in initViews.
        adHelper?.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // set fullscreen for landscape mode
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    companion object CustomPlayerStarter {
        /**
         * The extra keys must match those read in onCreate. mediaType defaults to "video", so
         * callers that leave it out get the audio-track check.
         */
        fun start(
            ctx: Context,
            sourceUrl: String,
            caption: String?,
            path: String?,
            author: String?,
            mediaType: String? = "video", // mediaType: video, audio
            showIntAd: Boolean = true
        ) {
            // The extraction_play event is logged only for audio playback and carries no
            // parameters.
            if (mediaType == "audio") {
                FirebaseAnalytics.getInstance(ctx).logEvent("extraction_play", null)
                k_2.k("extraction_play", null, AppLogger)
            }
            val intent = Intent(ctx, CustomPlayerActivity::class.java)
            intent.putExtra("source_url", sourceUrl)
            intent.putExtra("media_type", mediaType)
            intent.putExtra("caption", caption)
            intent.putExtra("author", author)
            intent.putExtra("path", path)
            intent.putExtra("is_show_int_ad", showIntAd)
            ctx.startActivity(intent)
        }
    }
}
