/*
 * Shows a bottom-sheet menu of actions for one downloaded task (TaskVO). The init block picks
 * which rows to show from the task's media type, whether it has video, whether its caption
 * contains a '#', whether any local file exists and whether its source is a web link. Each row
 * gets a 500 ms throttled click listener that routes to onClick. onClick switches on the view id:
 * most branches log an analytics event through alog, perform one action (share, copy to clipboard,
 * confirm deletion, show a file location, extract audio or a thumbnail, or invoke onComplete) and
 * then dismiss. The ad flipper created in init is cleared in dismiss, after the sheet itself is
 * dismissed.
 */
package app.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.ActionCallback
import common.WebUtils
import app.databinding.DialogFileOperationBinding
import download.AudioExtractor
import download.ThumbTarget
import app.valbefen.ValbeFenFlipper
import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo
import app.download.files.DownloadFileUtils
import app.util.AppHelpers
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.ig.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import link.LinkUtils
import logging.AppLogger
import app.common.AppUtils
import media.MediaUtils
import com.synerix.android.downloads.db.LinkInfo
import downloads.db.DownloadInfo
import download2.DownloadManager
import download2.DownloadStore2
import bean.TaskVO
import app.util3.ViewUtils
import app.util4.ContentResolverUtils
import app.util4.ToastUtil

import kotlin.jvm.internal.Ref

/**
 * item is the task every row acts on; onComplete is invoked only by the wallpaper and ringtone
 * rows, so the caller decides what those two rows do.
 */
class FileOperationDialog(
    val hostContext: Context,
    private val item: TaskVO,
    private val onComplete: (() -> Unit)?,
) : BottomSheetDialog(hostContext, R.style.BottomDialog), View.OnClickListener {

    /**
     * Sent as the "from" value with the wallpaper and ringtone events and as "type" with the
     * go-website event.
     */
    private val source = "MoreDialog"
    /**
     * Inflated when the object is built, so init can call setContentView before any row is
     * touched.
     */
    val binding = DialogFileOperationBinding.inflate(LayoutInflater.from(hostContext))
    /**
     * Declared nullable, but init always assigns it; dismiss still uses a safe call.
     */
    private val adBanner: ValbeFenFlipper?
    private val shareCallback: ShareCallback

    init {
        setContentView(binding.root)

        // Only the exact string "audio" selects the audio layout; any other mediaType value gets
        // the non-audio rows.
        val isAudio = item.mediaInfo.mediaType == "audio"
        val ringtoneView = this.binding.tvRingtone
        val wallpaperView = this.binding.tvWallpaper

        // Audio tasks hide the share, repost and copy rows and show ringtone and location instead;
        // tvLocation later reads the first link's audioUri.
        if (isAudio) {
            wallpaperView.visibility = View.GONE
            ringtoneView.visibility = View.VISIBLE

            context?.alog("ringtone_btn_show", AppHelpers.toBundle("from" to source))

            this.binding.tvRepost.visibility = View.GONE
            this.binding.tvShare.visibility = View.GONE
            this.binding.tvCopyAll.visibility = View.GONE
            this.binding.tvCopyHashTag.visibility = View.GONE
            this.binding.tvRepost.visibility = View.GONE
            this.binding.tvLocation.visibility = View.VISIBLE

            // The dialog itself is the listener for every row, so all clicks arrive in onClick;
            // 500 is the throttle window in milliseconds handed to ViewUtils.
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvLocation)
            ViewUtils.setThrottledClickListener(500, this, ringtoneView)
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvGoWeb)
        } else {
            wallpaperView.visibility = View.VISIBLE

            context?.alog("wallpaper_btn_show", AppHelpers.toBundle("from" to source))

            ringtoneView.visibility = View.GONE
            ViewUtils.setThrottledClickListener(500, this, wallpaperView)

            if (item.hasVideo()) {
                // Takes the first link whose type is "video"; if none matches, null is passed to
                // checkAudioTrack, whose result goes to PostResultAction bound to this dialog.
                val localUri = item.linkInfoList.find { it.type == "video" }?.localUri
                MediaUtils.checkAudioTrack(context, localUri, PostResultAction(this))
                // The thumbnail row is offered only when the first link's local file exists,
                // because the tvExtractThumb branch loads that same first link's localUri.
                if (DownloadFileUtils.isLocalUriFileExist(context, item.linkInfoList.getOrNull(0)?.localUri)) {
                    this.binding.tvExtractThumb.visibility = View.VISIBLE
                    ViewUtils.setThrottledClickListener(500, this, this.binding.tvExtractThumb)
                }
            } else {
                this.binding.tvExtract.visibility = View.GONE
            }

            // Keeps everything from the first '#' to the end: "Nice day #sun #sea" gives "#sun
            // #sea", while "Nice day" gives "" and hides the row. This matches the tvCopyHashTag
            // branch, so the row is shown exactly when it would copy non-empty text.
            var hashtag = item.mediaInfo.caption ?: ""
            if (hashtag.isNotEmpty()) {
                val index = hashtag.indexOf("#")
                hashtag = if (index >= 0) hashtag.substring(index) else ""
            }
            this.binding.tvCopyHashTag.visibility = if (hashtag.isNotEmpty()) View.VISIBLE else View.GONE

            // Listeners are attached even to rows that the lines below may hide; a gone view
            // receives no clicks.
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvRepost)
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvShare)
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvCopyAll)
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvCopyHashTag)
            ViewUtils.setThrottledClickListener(500, this, this.binding.tvGoWeb)

            // Repost, share and wallpaper need a file on the device: they are shown when at least
            // one link's localUri points to an existing file and hidden when none does.
            val anyLocalFileExists = DownloadFileUtils.anyLocalFileExists(context, item.linkInfoList.map { it.localUri })
            this.binding.tvRepost.visibility = if (anyLocalFileExists) View.VISIBLE else View.GONE
            this.binding.tvShare.visibility = if (anyLocalFileExists) View.VISIBLE else View.GONE
            this.binding.tvWallpaper.visibility = if (anyLocalFileExists) View.VISIBLE else View.GONE
        }

        // The delete row is wired for audio and non-audio tasks alike.
        ViewUtils.setThrottledClickListener(500, this, this.binding.tvDelete)
        // The flipper gets the menu's ad container and a MenuAdListener bound to this dialog; the
        // reference is kept so dismiss can clear it.
        this.adBanner = ValbeFenFlipper(
            this.hostContext,
            "ad_banner_download_dialog",
            binding.layoutMenuAd,
            MenuAdListener(this)
        )

        // Applies to both layouts: tvGoWeb is visible only when LinkUtils treats the task's source
        // as a web link.
        this.binding.tvGoWeb.visibility = if (!LinkUtils.isWebLink(item.mediaInfo.source)) View.GONE else View.VISIBLE
        // One callback instance serves both the repost and share branches.
        this.shareCallback = ShareCallback(this)
    }

    /**
     * Every onClick branch ends by calling dismiss, so the banner is cleared after each action as
     * well as when the sheet is closed another way.
     */
    override fun dismiss() {
        super.dismiss()
        this.adBanner?.clear()
    }

    override fun onClick(v: View?) {
        if (v == null) return

        // Handles tvExtract. If AudioExtractor reports every video of the task as already
        // extracted, it only shows a toast; otherwise it starts extraction. Either way the menu is
        // dismissed.
        fun convertAudioTask() {
            val context = v.context
            context?.alog("click_extraction_button", Bundle().apply { putString("from", "download") })
            if (AudioExtractor.allVideosExtracted(item)) {
                val toastContext = v.context
                // The toast is skipped when the view's context is an Activity that is already
                // finishing.
                if (toastContext != null && (toastContext !is Activity || !toastContext.isFinishing)) {
                    Toast.makeText(toastContext, R.string.complete_extract, Toast.LENGTH_SHORT).show()
                }
            } else {
                AudioExtractor.extractVideos(item)
            }
            dismiss()
        }

        // Resolves a document, content or file uri to a file system path.
        fun getPathFromUri(context: Context, uri: Uri): String? {
            // Stays null when no branch matches, for example an unknown document authority, a
            // storage volume other than "primary", or a scheme other than content or file.
            var filePath: String? = null
            when {
                DocumentsContract.isDocumentUri(context, uri) -> {
                    val authority = uri.authority
                    when {
                        "com.android.externalstorage.documents" == authority -> {
                            // External storage document ids look like "volume:relative/path";
                            // "primary:Music/a.mp3" becomes the external storage directory
                            // followed by "/Music/a.mp3".
                            val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                            if ("primary".equals(split[0], ignoreCase = true))
                                filePath = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                        }
                        "com.android.providers.downloads.documents" == authority -> {
                            val id = DocumentsContract.getDocumentId(uri)
                            // The downloads document id is parsed as a number and appended to the
                            // public downloads content uri, and that row's data column is read.
                            filePath = ContentResolverUtils.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)), null, null)
                        }
                        "com.android.providers.media.documents" == authority -> {
                            // Media document ids look like "type:id"; "audio:42" queries the audio
                            // collection with selection "_id=?" and the argument "42". A type
                            // other than image, video or audio leaves contentUri null.
                            val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                            val type = split[0]
                            var contentUri: Uri? = null
                            when (type) {
                                "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(split[1])
                            filePath = ContentResolverUtils.getDataColumn(context, contentUri, selection, selectionArgs)
                        }
                    }
                }
                "content".equals(uri.scheme, ignoreCase = true) ->
                    filePath = if ("com.google.android.apps.photos.content" == uri.authority)
                        // For this authority the last path segment itself is returned as the path,
                        // and no query is made.
                        uri.lastPathSegment
                    else
                        ContentResolverUtils.getDataColumn(context, uri, null, null)
                "file".equals(uri.scheme, ignoreCase = true) -> filePath = uri.path
            }
            return filePath
        }

        // Each branch below logs its own event before acting; clicks on ids not listed here are
        // ignored.
        when (v.id) {
            R.id.tvGoWeb -> {
                hostContext?.alog("file_click_go_website", Bundle().apply { putString("type", source) })
                AppLogger.debug { "onClick: source: " + item.mediaInfo.source }
                val mediaInfo = item.mediaInfo
                // Opens the post's source in a browser, passing the user name along, then closes
                // the menu.
                WebUtils.openPostInBrowser(hostContext, mediaInfo.source, mediaInfo.userName)
                dismiss()
            }
            R.id.tvRepost -> {
                context?.alog("repost_click", Bundle().apply { putString("from", "MORE") })
                // createShareRequestFromTask may return null, in which case nothing is shared but
                // the menu still closes; otherwise the request title is set to a fixed package
                // string before sharing.
                ShareInfoUtils.createShareRequestFromTask(context, item)?.let {
                    it.title = "com.instagram.android"
                    AppHelpers.share(context, it, shareCallback)
                }
                dismiss()
            }
            R.id.tvShare -> {
                val bundle = Bundle()
                bundle.putString("from", "POST")
                bundle.putString("to", "ALL")
                context?.alog("sharePost_click", bundle)
                // Differs from repost by passing true and by setting multiple and enabled on the
                // request before it is handed to AppHelpers.share.
                ShareInfoUtils.createShareRequestFromTask(context, item, true)?.let {
                    it.multiple = true
                    it.enabled = true
                    AppHelpers.share(context, it, shareCallback)
                }
                dismiss()
            }
            R.id.tvCopyAll -> {
                context?.alog("action_copy_text", null)
                // When the caption is null nothing is copied and no toast appears, but the menu
                // still closes.
                val caption = item.mediaInfo.caption
                if (caption != null) {
                    val clipContext = v.context
                    val appName = v.context.getString(R.string.app_name)
                    val userName = item.mediaInfo.userName
                    // With userName "ann" and caption "Hi" the clipboard text is "#Repost @ann
                    // \n——\nHi"; without a user name the mention is left out.
                    val text = if (userName != null) {
                        String.format("#Repost @%s \n\u2014\u2014\n", userName) + caption
                    } else {
                        "#Repost \n\u2014\u2014\n" + caption
                    }
                    // A clipboard failure is printed and swallowed, and the success toast below is
                    // still shown.
                    try {
                        val clipboardManager = clipContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(appName, text)
                        clipboardManager.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.showToast(v.context, v.context.getString(R.string.caption_copied))
                }
                dismiss()
            }
            R.id.tvCopyHashTag -> {
                context?.alog("action_copy_hashtag", null)
                val caption = item.mediaInfo.caption
                if (caption != null) {
                    val clipContext = v.context
                    val appName = v.context.getString(R.string.app_name)
                    // Uses the same first-'#' rule as init, so a caption with no '#' would copy an
                    // empty string; init hides this row in that case.
                    var hashtag = ""
                    if (caption.isNotEmpty()) {
                        val index = caption.indexOf("#")
                        if (index >= 0) hashtag = caption.substring(index)
                    }
                    try {
                        val clipboardManager = clipContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(appName, hashtag)
                        clipboardManager.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.showToast(v.context, v.context.getString(R.string.hashtag_copied))
                }
                dismiss()
            }
            R.id.tvDelete -> {
                // Deletion runs only when the confirmation dialog calls onAction, not when this
                // row is tapped.
                val callback = object : ActionCallback {
                    override fun onAction() {
                        context?.alog("action_video_delete", Bundle().apply { putString("from", "MORE") })
                        // deleteDownload runs in a coroutine on GlobalScope, so onAction returns
                        // before it finishes, while the audio entry keyed by the source is removed
                        // from AudioExtractor.tasks at once.
                        GlobalScope.launch {
                            DownloadManager.getInstance(hostContext).deleteDownload(item)
                        }
                        if (item.mediaInfo.mediaType == "audio") {
                            AudioExtractor.tasks.remove(item.mediaInfo.source)
                        }
                    }
                }
                // The confirmation dialog is built from hostContext and the callback above.
                com.google.android.play.core.appupdate.s_2.T(DeleteConfirmDialog(hostContext, callback))
                if (item.mediaInfo.mediaType == "audio") {
                    v.context?.alog("click_extraction_delete", null)
                }
                // The menu closes right away, whether or not the deletion is later confirmed.
                dismiss()
            }
            R.id.tvLocation -> {
                // Only the first link's audioUri is used; when it is null no location dialog
                // opens, but the event is still logged and the menu closes. The path given to
                // FileLocationDialog may be null if getPathFromUri cannot resolve the uri.
                val audioUri = item.linkInfoList.getOrNull(0)?.audioUri
                if (audioUri != null) {
                    val filePath = getPathFromUri(context, Uri.parse(audioUri))
                    com.google.android.play.core.appupdate.s_2.T(FileLocationDialog(context, filePath))
                }
                v.context?.alog("click_extraction_view", null)
                dismiss()
            }
            R.id.tvExtract -> {
                convertAudioTask()
            }
            R.id.tvExtractThumb -> {
                v.context?.alog("click_extract_thumb", null)
                // The run block lets return@run skip the rest of the extraction while still
                // reaching dismiss below.
                run {
                    val mInfo = item.mediaInfo
                    val mediaSource = mInfo.source
                    if (mediaSource != null) {
                        // Thumbnail tasks are stored under the source "thumb_prefix_" plus the
                        // original source, so source "abc" gives "thumb_prefix_abc".
                        val tag = "thumb_prefix_$mediaSource"
                        // A match also needs a non-empty localUri on its first link, so an entry
                        // that has no file yet does not block a new extraction.
                        val task = DownloadStore2.downloadsLiveData.value?.find {
                            it.mediaInfo.source == tag &&
                                it.linkInfoList.getOrNull(0)?.localUri.isNullOrEmpty().not()
                        }
                        // A thumbnail for this post was already extracted.
                        if (task != null) {
                            val context = v.context ?: return@run
                            if (context is Activity && context.isFinishing) {
                                return@run
                            }
                            Toast.makeText(context, R.string.complete_extract, Toast.LENGTH_SHORT).show()
                            return@run
                        }
                    }

                    // The new record is wrapped in a Ref.ObjectRef and passed, with the empty
                    // result list, to ThumbTarget.
                    val thumbMediaInfo = Ref.ObjectRef<DownloadInfo?>()
                    val result = ArrayList<LinkInfo>()
                    // The record uses the prefixed source, copies the owner and caption fields
                    // from the post, stamps the current time in milliseconds, and sets media type
                    // "photo" with fixed trailing values.
                    thumbMediaInfo.element = DownloadInfo(
                        "thumb_prefix_" + mInfo.source,
                        mInfo.userName,
                        mInfo.fullName,
                        mInfo.userId,
                        mInfo.profilePicUrl,
                        mInfo.caption,
                        mInfo.thumbnail,
                        mInfo.takenAtTimestampInSeconds,
                        System.currentTimeMillis(),
                        "photo",
                        0L,
                        -1,
                        0,
                        null,
                    )

                    // If the task has no first link, nothing is loaded.
                    val linkInfo = item.linkInfoList.getOrNull(0) ?: return@run
                    val downloadFile = linkInfo.localUri
                    // Glide decodes the first link's local file as a bitmap and delivers it to
                    // ThumbTarget together with the task and that link.
                    Glide.with(hostContext).asBitmap().load(downloadFile)
                        .into(ThumbTarget(item, hostContext, linkInfo, result, thumbMediaInfo))
                }
                dismiss()
            }
            R.id.tvWallpaper -> {
                v.context?.alog("wallpaper_btn_click", AppHelpers.toBundle("from" to source))
                // This row only logs its event; the real action is whatever onComplete does, and
                // nothing happens when onComplete is null.
                onComplete?.invoke()
                dismiss()
            }
            R.id.tvRingtone -> {
                v.context?.alog("ringtone_btn_click", AppHelpers.toBundle("from" to source))
                onComplete?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Logs each event with its bundle to FirebaseAnalytics for this context, then passes the same
     * event and bundle, together with AppLogger, to k_2.k.
     */
    private fun Context.alog(event: String, bundle: Bundle?) {
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
        androidx.activity.k_2.k(event, bundle, AppLogger)
    }

    /**
     * Ad banner view for this dialog, built on layout_ad_dialog with the same placement string as
     * the flipper created in init.
     */
    inner class DownloadDialogAdBanner(
        context: Context,
        valbeFenInfo: ValbeFenInfo,
    ) : ValbeFenBannerBase(
        context,
        "ad_banner_download_dialog",
        "DownloadDialog",
        valbeFenInfo,
        R.layout.layout_ad_dialog,
        app.zenroto.DialogBannerCallback.INSTANCE,
    ) {

        /**
         * Fills in the ad's name and call-to-action label; if cta is null or empty, the label
         * keeps the text the layout gives it. Selecting the name lets a marquee ellipsize, if the
         * layout sets one, scroll.
         */
        init {
            val name = adView.findViewById<TextView>(R.id.tvName)
            val view = adView.findViewById<TextView>(R.id.tvInstall)
            name?.text = valbeFenInfo.name
            name.isSelected = true
            val cta = valbeFenInfo.cta
            if (!cta.isNullOrEmpty()) {
                view.text = cta
            }
        }
    }
}
