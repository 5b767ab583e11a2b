/*
 * Adapts a task's preview items into pages of three kinds: a zoomable image, a video or a native
 * advert. Holders join boundHolders on bind and leave it on recycle, and pauseAll, playItem and
 * setPlayState walk that set to reach the pages on screen. Video pages share one player from the
 * activity's playerManager. playItem sets playingPosition, and setPlayState turns the playing flag
 * on or off. The holder at playingPosition loads its media and passes its control view to
 * playerController through bindPlayControl.
 */
package app.zenroto

import app.ads4.BaseAd
import app.ads4.BaseNativeAd
import app.ads4.AdManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.downloads.db.LinkInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.liulishuo.okdownload.core.cause.EndCause
import app.download.files.DownloadFileUtils
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerView
import kotlin.jvm.internal.Ref.ObjectRef
import logging.AppLogger.logBus
import playback.PlayerViewListener
import bean.TaskVO
import app.util3.ViewUtils

class ZenroToAdapter(private val previewActivity: ZenroToActivity, private val taskVO: TaskVO, items: ArrayList<PreviewItem>, val playerController: ZenroToInfoBinder, val onPlayToggled: (Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount, getItemViewType and onBindViewHolder read it by position, so replacing it
     * needs the usual RecyclerView notify call before pages rebind.
     */
    var items: List<PreviewItem> = items
    private val glideOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Adapter position of the page meant to play, set by playItem. Because it starts at 0, the
     * first video page starts on bind once playing is true.
     */
    var playingPosition = 0
    /**
     * Pages currently bound. Being a set, a rebound holder is not added twice, and onViewRecycled
     * removes it again.
     */
    val boundHolders = HashSet<RecyclerView.ViewHolder>()

    /** The info binder the pages report to. */
    val infoBinder: ZenroToInfoBinder get() = playerController

    /** The preview screen the pages belong to. */
    val activity: ZenroToActivity get() = previewActivity

    /** The task whose items are paged. */
    val task: TaskVO get() = taskVO

    /**
     * For every bound video holder with autoPlay set, clears the flag. It pauses the holder's
     * player only when currentUri equals the manager's mediaUrl, which counts as null when the
     * manager has no player. Example: holder currentUri "a", manager mediaUrl "b" → flag cleared,
     * shared playback left alone.
     */
    fun pauseAll() {
        for (viewHolder in boundHolders) {
            if (viewHolder is VideoViewHolder) {
                logBus.log(VideoHolderPauseLog(viewHolder))
                if (!viewHolder.autoPlay) {
                    continue
                }
                viewHolder.autoPlay = false
                val player = viewHolder.player
                if (player != null) {
                    val manager = previewActivity.playerManager.getInstance()
                    // only pause when the shared player still plays this holder's media
                    if (viewHolder.currentUri == (if (manager.player != null) manager.mediaUrl else null)) {
                        player.playWhenReady = false
                        viewHolder.controlView.updatePlayPauseButton()
                    }
                }
                viewHolder.disableAutoPlay()
            }
        }
    }

    /**
     * Records the page to play and looks it up among bound video holders. When that page is not
     * bound yet, or is not a video, bindPlayControl receives a null control view.
     */
    fun playItem(position: Int, playWhenReady: Boolean) {
        logBus.log(SetAttachPlayControlPositionLog(position))
        playingPosition = position
        val holder = ObjectRef<VideoViewHolder?>()
        for (viewHolder in boundHolders) {
            if (viewHolder is VideoViewHolder) {
                if (viewHolder.position == position) {
                    holder.element = viewHolder
                    break
                }
            }
        }
        logBus.log(SetAttachPlayControlHolderLog(holder))
        playerController.bindPlayControl(playWhenReady, previewActivity.playerManager, (holder.element as? VideoViewHolder)?.controlView)
    }

    /**
     * Global play switch read by VideoViewHolder.play(). While it is false, binding the page at
     * playingPosition does not start playback.
     */
    private var playing = false
    // 直接切换的播放状态
    fun setPlayState(isPlay: Boolean) {
        playing = isPlay
        logBus.log { "MultiFragmentItemAdapterTT:: setPlayState: isPlay: $isPlay" }

        // Image and advert holders are skipped. Every video holder except the one at
        // playingPosition is released, and all of them are released when isPlay is false.
        for (viewHolder in boundHolders) {
            logBus.setTag("[PlayerManager]")
            logBus.logDetail { "setPlayState isPlay: $isPlay  $playingPosition  ==  $viewHolder " }
            if (viewHolder is VideoViewHolder) {
                if (isPlay && playingPosition == viewHolder.position) {
                    viewHolder.play()
                } else {
                    viewHolder.release()
                }
            }
        }
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.adContainer)
        /**
         * Nothing is shown when AdManager returns no ad. A ready ad is shown at once in
         * adContainer with the fallback listener. An unready one gets ShowNativeAdListener and is
         * handed to BaseAd.forcePortrait instead.
         */
        fun loadAd() {
            logBus.log(MultiShowNativeAdLog)
            AdManager.getAd("exit_native_ad", "native_player")?.let { baseAd ->
                if (baseAd.isReady) {
                    if (baseAd is BaseNativeAd<*>) {
                        baseAd.setInterceptor { _, _ -> true }
                    }
                    baseAd.callback = ShowNativeAdFallbackListener(this@ZenroToAdapter, baseAd, this)
                    logBus.log(ShowNativeAdShow1Log)
                    baseAd.showInView(adContainer, R.layout.layout_ad_native_multi, false)
                } else {
                    if (baseAd is BaseNativeAd<*>) {
                        baseAd.setInterceptor { _, _ -> true }
                    }
                    baseAd.callback = ShowNativeAdListener(this@ZenroToAdapter, baseAd, this)
                    logBus.log(ShowNativeAdPrepareLog)
                    BaseAd.forcePortrait(baseAd)
                }
            }
        }
    }

    /**
     * Not inner, unlike the other holders: it reads no adapter state, and onBindViewHolder fills
     * its photoView.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.photoView)

        companion object {
            /** The view type of image pages. */
            const val typeId = 1
        }
    }

    override fun getItemCount() = items.size

    // view types: 1 image, 2 video, 3 advert
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // The selected flag wins over linkInfo, so a selected item always becomes an advert
            // page. Otherwise a linkInfo type of "photo" gives 1, and any other type, or no
            // linkInfo, gives 2.
            item.selected -> 3
            item.linkInfo != null -> {
                logBus.log { "getItemViewType: type: ${item.linkInfo.type}" }
                when (item.linkInfo.type) {
                    "photo" -> 1
                    else -> 2
                }
            }
            else -> 2
        }
    }

    /**
     * Video holders get their item and position, start if they sit at playingPosition, join
     * boundHolders and return early. Image and advert holders fall through to the shared add at
     * the end.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.linkInfo != null) {
            if (holder is ImageViewHolder) {
                // The local file is used only when the task's download finished and the file
                // exists; otherwise displayUrl when non-empty, else url. Example: download
                // unfinished and displayUrl "" → url.
                val imageUrl = if (taskVO.mediaInfo.downloadStatus == EndCause.COMPLETED.ordinal && DownloadFileUtils.isLocalUriFileExist(previewActivity, item.linkInfo.localUri)) {
                    logBus.log(ImageHolderPositionLogB(item.linkInfo))
                    item.linkInfo.localUri
                } else {
                    logBus.log(ImageHolderPositionLog(item.linkInfo))
                    null
                }.takeIf { !it.isNullOrEmpty() } ?: item.linkInfo.displayUrl.takeIf { !it.isNullOrEmpty() } ?: item.linkInfo.url
                logBus.log(ImageHolderPositionLogC(imageUrl))
                holder.apply {
                    photoView.run {
                        Glide.with(this).load(imageUrl).placeholder(R.mipmap.ic_album_large).apply(glideOptions).into(this)
                        ViewUtils.setThrottledClickListener(500, { }, this)
                    }
                }
            }
            if (holder is VideoViewHolder) {
                logBus.log(VideoHolderPositionLog(holder))
                holder.linkInfo = item.linkInfo
                // Lets playItem, setPlayState and the autoPlay checks match this holder to its
                // page.
                holder.position = position
                if (playingPosition == position) {
                    holder.play()
                }
                boundHolders.add(holder)
                return
            }
        }
        if (holder is AdViewHolder) {
            holder.loadAd()
        }
        boundHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 or 3 inflates a video page, matching the fallback of 2 in
        // getItemViewType.
        return if (viewType == 1) {
            val itemView = LayoutInflater.from(previewActivity).inflate(R.layout.item_multi_image, parent, false)
            ImageViewHolder(itemView)
        } else {
            if (viewType == 3) {
                val itemView = LayoutInflater.from(previewActivity).inflate(R.layout.item_multi_advert, parent, false)
                AdViewHolder(itemView)
            } else {
                val itemView = LayoutInflater.from(previewActivity).inflate(R.layout.item_multi_video, parent, false)
                VideoViewHolder(itemView)
            }
        }
    }
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Keeps pauseAll and setPlayState from acting on holders that no longer show a page.
        boundHolders.remove(holder)
    }

    inner class VideoViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var linkInfo: LinkInfo? = null
        val playerView: StyledPlayerView = itemView.findViewById(R.id.playerView)
        val controlView: StyledPlayerControlView = rootView.findViewById(R.id.exo_controller)
        var player: ExoPlayer? = null
        var currentUri: String? = null
        /**
         * The getter is renamed because a Kotlin property named position would generate
         * getPosition(), which clashes with the final method of that name inherited from
         * RecyclerView.ViewHolder.
         */
        @get:JvmName("getBoundPosition")
        var position = 0
        /** The adapter position this holder was last bound to. */
        val bindPosition get() = position
        init {
            playerView.controllerShowTimeoutMs = 2500
            playerView.resizeMode = 0
            playerView.viewListener = PlayerViewListener(this@ZenroToAdapter)
        }

        // set while this holder's video is meant to play; pauseAll() only pauses holders with it set
        var autoPlay = false
        /**
         * Both toggles change autoPlay only for the holder at playingPosition; other holders keep
         * their flag.
         */
        fun disableAutoPlay() {
            if (playingPosition == position) {
                autoPlay = false
            }
        }

        fun enableAutoPlay() {
            if (playingPosition == position) {
                autoPlay = true
            }
        }

        fun play() {
            logBus.log(VideoHolderPositionPlayLog(this))

            // Does nothing while the adapter's playing flag is off. autoPlay is set after
            // refreshVideoInfo because a URL change there clears it.
            if (playing) {
                refreshVideoInfo()
                autoPlay = true
                // While player is still null this comparison is false, so no play is dispatched.
                if (player?.isPlaying == false) {
                    StyledPlayerControlView.dispatchPlay(player)
                    controlView.updatePlayPauseButton()
                }
                enableAutoPlay()
            }
        }

        fun refreshVideoInfo() {
            logBus.log { hashCode().toString() + " MultiFragmentItemAdapterTT:: refreshVideoInfo: " }
            // With a finished download and an existing local file, the order is audioUri, else
            // localUri, else url. Otherwise it is audioUri, else localUri only if non-empty and
            // present on disk, else url. Example: unfinished download, no audioUri, localUri
            // missing on disk → url.
            linkInfo?.let { linkInfo ->
                val videoPath = if (taskVO.mediaInfo.downloadStatus == EndCause.COMPLETED.ordinal && DownloadFileUtils.isLocalUriFileExist(previewActivity, linkInfo.localUri)) {
                    logBus.log(VideoHolderPositionPlayLogC)
                    val path = linkInfo.audioUri

                    if (path.isNullOrEmpty()) {
                       if (linkInfo.localUri.isNullOrEmpty()){
                           linkInfo.url
                       }else {
                           linkInfo.localUri
                       }
                    } else {
                        path
                    }
                }else {
                    logBus.log(VideoHolderPositionLogD)
                    var path = linkInfo.audioUri
                    if (path.isNullOrEmpty()){
                        if (linkInfo.localUri.isNullOrEmpty() || !DownloadFileUtils.isLocalUriFileExist(previewActivity, linkInfo.localUri)){
                            path = linkInfo.url
                        }else {
                            path = linkInfo.localUri
                        }
                    }
                    path
                }
                logBus.log(VideoHolderPositionPlayLogE(this, videoPath))
                logBus.setTag("[PlayerManager]")
                logBus.logDetail { "VideoHolderPositionPlayLogE __ refreshVideoInfo: $videoPath __ ${hashCode()} " }
                // A new URL is bound unless this holder already set videoPath and the manager
                // holds a live player on that same mediaUrl. After release() clears currentUri, or
                // once the manager's mediaUrl differs, the URL is set again.
                val needSetUrl = !(currentUri == videoPath && previewActivity.playerManager.getInstance().let { manager -> if (manager.player != null) manager.mediaUrl else null } == videoPath)
                if (needSetUrl) {
                    currentUri = videoPath
                    // currentUri is updated even when context or videoPath is null; no player is
                    // attached in that case.
                    rootView.context?.let { context ->
                        videoPath?.let { videoPath ->
                            val manager = previewActivity.playerManager.getInstance()
                            player = manager.getOrCreatePlayer(context)
                            playerView.player = player
                            playerView.requestFocus()
                            logBus.log(VideoHolderSetUrlLog(this, videoPath))
                            manager.bindMediaUrl(videoPath, PlayerEventListener(this@ZenroToAdapter, this))
                        }
                    }
                    disableAutoPlay()
                }
                if (playingPosition == position) {
                    // Only the page at playingPosition hands its controls over. The first argument
                    // is true when the task's media type is "audio".
                    playerController.bindPlayControl(taskVO.mediaInfo.mediaType == "audio", previewActivity.playerManager, controlView)
                }
            }
        }

        fun release() {
            logBus.log(VideoHolderReleaseLog(this))
            playerView.player = null
            logBus.setTag("[PlayerManager]")
            logBus.logDetail { "release: $currentUri" }
            // The shared manager is given the URL this holder gives up. Clearing currentUri
            // afterwards makes the next refreshVideoInfo bind the URL again.
            previewActivity.playerManager.getInstance().resetForUrl(currentUri)
            currentUri = null
            disableAutoPlay()
        }
    }
}
