/*
 * RecyclerView adapter that shows timeline items as thumbnail cells, followed by one trailing
 * footer that carries a load-more progress bar. onBindViewHolder starts a Glide thumbnail load and
 * then calls ItemViewHolder.refreshDataState, which sets the label, download, completion,
 * missing-file and selection overlays from the item and the download manager's status. Selection
 * lives in the adapter-wide selectedItems set, which every holder shares; toggleSelection adds or
 * removes entries, asks chooseInterceptor before adding, and then calls chooseChangedListener.
 * boundHolders tracks the holders bound since their last recycle, so refreshCurrent can redraw one
 * item in place without rebinding it.
 */
package app.personal.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.okdownload.StatusUtil
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.ViewUtils
import logging.AppLogger
import account.MenuClickListener
import download2.DownloadManager
import bean.TaskVO
import app.ui4.ActionClickListener
import app.timeline.TimelineItem
import app.download.files.DownloadFileUtils

/**
 * chooseInterceptor returning true refuses a new selection, and selectLimitListener is then
 * invoked. spaceHeight defaults to 96 dp in pixels, rounded by adding 0.5 (at density 2.75: 264.5
 * becomes 264). When customHolderFactory is set, it builds the footer holder instead of the
 * default footer layout.
 */
class MediaListAdapter(
  @JvmField val context: Context,
  private val chooseInterceptor: () -> Boolean,
  private val chooseChangedListener: () -> Unit,
  private val itemClickListener: (TimelineItem) -> Unit,
  private val positionSelectedListener: ((Int) -> Unit)? = null,
  private val selectLimitListener: (() -> Unit)? = null,
  @JvmField val linkCheckListener: (TaskVO) -> Unit,
  private val spaceHeight: Int = (96f * context.resources.displayMetrics.density + 0.5f).toInt(),
  val selectMode: Boolean = false,
  private val customHolderFactory: ((ViewGroup) -> RecyclerView.ViewHolder)? = null
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * DATA caches the fetched source data on disk. autoClone makes any later change to these shared
   * options act on a copy, so the per-request apply calls leave this instance unchanged.
   */
  private val requestOptions: RequestOptions

  /** The item tap callback, under the name the click listeners read it by. */
  @JvmField
  val onItemClick: (TimelineItem) -> Unit = itemClickListener
  /**
   * A null list is counted as empty, and the footer still occupies one row.
   */
  var items: ArrayList<TimelineItem>? = null
  /**
   * Renamed so the generated setter does not clash on the JVM with the setLoadingMore(Boolean)
   * function below.
   */
  @set:JvmName("setLoadingMoreValue")
  var isLoadingMore = false
  /**
   * The most recently created default footer, kept so setLoadingMore can toggle its progress bar;
   * it stays null until that footer is inflated.
   */
  private var footerHolder: FooterViewHolder? = null
  /**
   * Filled in onBindViewHolder and emptied in onViewRecycled; as a set, a holder bound several
   * times appears only once.
   */
  val boundHolders: MutableSet<ItemViewHolder> = HashSet()
  /**
   * Matched by TimelineItem equality, so lookups depend on that type's equals and hashCode.
   */
  val selectedItems: MutableSet<TimelineItem> = HashSet()

  init {
    val density = context.resources.displayMetrics.density
    requestOptions = RequestOptions()
      .autoClone()
      .diskCacheStrategy(DiskCacheStrategy.DATA)
  }

  /**
   * Refreshes every bound holder that currently shows the given item.
   */
  fun refreshCurrent(item: TimelineItem?) {
    for (boundHolder in boundHolders) {
      val currentItem = boundHolder.item
      // Matching uses equals, so every holder currently showing an equal item is redrawn.
      if (currentItem == item) {
        boundHolder.refreshDataState(item)
      }
    }
  }

  fun refreshItem(item: TimelineItem?) = refreshCurrent(item)

  fun setLoadingMore(isInLoadMore: Boolean) {
    AppLogger.bus.post {
      "setLoadMore: isInLoadMore: $isInLoadMore"
    }
    // The flag is stored even when no footer exists yet, so a footer created later reads it in its
    // init block.
    isLoadingMore = isInLoadMore
    val footerProgressBar = footerHolder?.progressBar
    if (footerProgressBar != null) {
      AppLogger.bus.post(LoadMoreLogger(this))
      footerProgressBar.visibility = ViewUtils.toVisibleOrGone(isLoadingMore)
    }
  }

  override fun getItemCount(): Int {
    // One extra row for the footer: 10 items give a count of 11, with the footer at position 10.
    return (items?.size ?: 0) + 1
  }

  override fun getItemViewType(position: Int): Int {
    // The last position is the footer (type 2); all others are item cells (type 1).
    return if (position == itemCount - 1) 2 else 1
  }

  inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: View = view.findViewById(com.smaato.sdk.video.R.id.progressBar)

    init {
      val viewSpace = view.findViewById<View>(R.id.viewSpace)!!

      // Sizes the spacer to spaceHeight, leaving blank room below the last item row.
      val lp = viewSpace.layoutParams
      lp.height = spaceHeight
      viewSpace.layoutParams = lp

      AppLogger.bus.post(LoadMoreLogger(this@MediaListAdapter))
      // A newly created footer starts with the current loading state.
      progressBar.visibility = ViewUtils.toVisibleOrGone(isLoadingMore)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Footer holders, including a custom one, are not ItemViewHolder, so they get no binding here.
    if (holder is ItemViewHolder) {
      // getOrNull yields null for a position past the end of the list instead of throwing.
      val item = items?.getOrNull(position)
      if (item != null) {
          // Resets state left over from a recycled cell before the new item is shown.
          holder.failIcon.visibility = View.GONE
          holder.item = item
          holder.imageContainer.visibility = View.VISIBLE
          holder.loadingProgress.visibility = View.GONE

        val linkForRequest = item.key
        val thumbView: ImageView = holder.thumbnail

          // A load is started only when the item has a key; into returns the target, so
          // requestBuilder is null exactly when the key is null.
          val requestBuilder = if (linkForRequest != null) {
            AppLogger.bus.post {
              "showImageView: position: $position, display: $linkForRequest"
            }
            Glide.with(holder.rootView.context)
              .load(linkForRequest)
              .autoClone()
              .listener(GlideLoadCallback(holder))
              .apply(requestOptions)
              .into(thumbView)
          } else {
            null
          }

        // With no key, the fail icon is shown and any pending or previous image on the recycled
        // view is cleared, so a stale thumbnail does not remain.
        if (requestBuilder == null) {
          holder.failIcon.visibility = View.VISIBLE
          Glide.with(holder.rootView.context).clear(thumbView)
        }
        holder.refreshDataState(item)
      }
      // The holder is tracked even when no item exists for its position.
      boundHolders.add(holder)
    }
  }

  /**
   * 管理用户手动选择的项目
   */
  inner class ItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val rootView: View = view
    /**
     * Set on each bind; refreshCurrent, the listeners and toggleSelection all read it.
     */
    @JvmField
    var item: TimelineItem? = null
    val imageContainer: ConstraintLayout = view.findViewById(R.id.clImg)!!
    val thumbnail: ImageView = view.findViewById(R.id.ivImg)!!
    private val labelIcon: ImageView = // video / pic
      view.findViewById(R.id.ivLabel)!!
    val playIcon: ImageView = view.findViewById(R.id.ivPlay)!!
    val completeIcon: ImageView = view.findViewById(R.id.ivCompleteLabel)!!
    val selectedIcon: ImageView = view.findViewById(R.id.ivSelected)!!
    val failIcon: ImageView = view.findViewById(R.id.ivLoadFail)!!
    val loadingProgress: ContentLoadingProgressBar = view.findViewById(com.smaato.sdk.video.R.id.progressBar)!!
    private val maskView: View = view.findViewById(R.id.viewMask)!!
    private val againMaskView: View = view.findViewById(R.id.viewAgainMask)!!
    private val selectMaskView: View = view.findViewById(R.id.viewSelectMask)!!
    private val retryButton: AppCompatImageView = view.findViewById(R.id.ivDownloadAgain)!!

    init {
      // Clicks on the selection icon and the whole cell are throttled to 200 ms and clicks on the
      // retry button to 500 ms; each listener receives this holder.
      selectedIcon.setOnLongClickListener(BindingLongClickListener(this))
      ViewUtils.setThrottledClickListener(200, ActionClickListener(this, 7), selectedIcon)

      view.setOnLongClickListener(BindingLongClickListenerAlt(this))
      ViewUtils.setThrottledClickListener(200, MenuClickListener(this@MediaListAdapter, this, 1), view)

      ViewUtils.setThrottledClickListener(500, MultiClickListener(0, this, this@MediaListAdapter), retryButton)
    }

    /** Opens a downloaded item whose files are still on disk, as a tap on it does. */
    fun openItem(item: TimelineItem?) {
      if (item != null) itemClickListener(item)
    }

    fun handleLongClick(): Boolean {
      val item0 = item

      // A long press reports a position only in select mode, and only for an item that is neither
      // completed nor running; returning true consumes the event.
      if (item0 != null &&
        selectMode &&
        !item0.isCompleted() && // 如果下载完成不支持多选
        DownloadManager.getStatus(item0.task) != StatusUtil.Status.RUNNING
      ) {
        val index = items?.indexOf(item0)
        // indexOf returns -1 when the item is no longer in the list, and that case falls through
        // to false.
        if (index != null && index >= 0) {
          positionSelectedListener?.invoke(index)
          return true
        }
      }
      return false
    }

    fun refreshDataState(item: TimelineItem?) {
      if (item == null) return
      val downloadInfo = item.node.postData
      val nodes = downloadInfo?.nodes
      val isDownloading = DownloadManager.getStatus(item.task) == StatusUtil.Status.RUNNING
      var isMultiPic = false
      var isSingleVideo = false
      var isDownloadComplete = item.isCompleted()
      // item.selected serves as the missing-files marker, set in toggleSelection; a completed item
      // with missing files is treated as not complete and gets the retry overlay.
      var isFileNotExist = isDownloadComplete && item.selected

      isDownloadComplete = isDownloadComplete && !isFileNotExist

      AppLogger.bus.post {
        "refreshDataState: isDownloadComplete: ${item.isCompleted()}, isFileMiss: ${item.selected}, isFileNotExist: ${isFileNotExist}"
      }

      // Exactly one node makes it a video if that node is a video; more than one makes it a
      // multi-picture post; an empty list sets neither flag.
      if (nodes != null) {
        if (nodes.size == 1) {
          val mediaNode = nodes[0]
          isSingleVideo = mediaNode.isVideo
        }

        if (nodes.size > 1) {
          isMultiPic = true
        }
      }

      loadingProgress.visibility = ViewUtils.toVisibleOrGone(isDownloading)

      if (isMultiPic) {
        labelIcon.setImageResource(R.mipmap.label_pic)
      } else if (isSingleVideo) {
        labelIcon.setImageResource(R.mipmap.label_video)
      } else {
        labelIcon.setImageBitmap(null)
      }

      AppLogger.bus.post {
        "refreshDataState: updateTaskLiveData isInSelected: $selectMode" +
        ", isDownloading: $isDownloading" +
        ", isMultiPic: $isMultiPic" +
        ", isSingleVideo: $isSingleVideo" +
        ", isDownloadComplete: $isDownloadComplete" +
        ", isFileNotExist: $isFileNotExist" +
        ", sourceUrl: ${item.key}"
      }

      // The play icon needs both conditions; for example, a completed single picture shows only
      // the complete icon.
      playIcon.visibility = ViewUtils.toVisibleOrGone(isDownloadComplete && isSingleVideo)
      completeIcon.visibility = ViewUtils.toVisibleOrGone(isDownloadComplete)
      selectedIcon.visibility = ViewUtils.toVisibleOrGone(!isDownloadComplete && selectMode)
      maskView.visibility = ViewUtils.toVisibleOrGone(!isDownloadComplete && selectMode)

      // 用户是否选择，下载完成和下载中不能选择
      selectedIcon.setImageResource(
        if (selectedItems.contains(item)) {
          R.drawable.ic_select_checked
        } else {
          R.drawable.ic_select_normal
        }
      )

      // 选择中下载已经完成或者正在下载，此时取消选择
      if ((isDownloadComplete || isDownloading) && selectedItems.contains(item)) {
        selectedItems.remove(item)
        refreshDataState(this.item)
        chooseChangedListener()
      }
      // 蒙层，是否选中
      selectMaskView.visibility = ViewUtils.toVisibleOrGone(selectedItems.contains(item))
      // 蒙层，再次下载
      againMaskView.visibility = ViewUtils.toVisibleOrGone(isFileNotExist)
      // 再次下载图标
      retryButton.visibility = ViewUtils.toVisibleOrGone(isFileNotExist)
    }

    /**
     * A null argument flips the selection; true or false forces that state and returns early if it
     * already holds.
     */
    fun toggleSelection(checked: Boolean?) {
      val item = item ?: return
      if (checked != null) {
        if (checked && selectedItems.contains(item)) {
          return
        } else if (!checked && !selectedItems.contains(item)) {
          return
        }
      }

      val isDownloadComplete = item.isCompleted()

      // The missing-files check runs only for completed items; a null task counts as not missing.
      if (isDownloadComplete) {
        item.selected =
          item.task?.let { DownloadFileUtils.isTaskFilesMissing(context, it) } ?: false
      }

      // A completed item whose files are missing only gets its retry overlay redrawn; it is
      // neither selected nor opened.
      if (isDownloadComplete && item.selected) {
        refreshDataState(this.item)
      } else if (selectMode) {
        // A completed or running item cannot be toggled in select mode, and the early return skips
        // the change callback.
        if (!isDownloadComplete && DownloadManager.getStatus(item.task) != StatusUtil.Status.RUNNING) {
          if (selectedItems.contains(item)) {
            selectedItems.remove(item)
          } else {
            // The item is added only when the interceptor does not veto it; otherwise the limit
            // listener is told.
            if (!chooseInterceptor()) {
              selectedItems.add(item)
            } else {
              selectLimitListener?.invoke()
            }
          }
        } else {
          return
        }
        refreshDataState(this.item)
        chooseChangedListener()
      } else {
        // Outside select mode, a tap opens the item.
        itemClickListener(item)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // A custom footer is never stored in footerHolder, so setLoadingMore does not toggle its
    // progress bar.
    if (viewType == 2) {
      if (customHolderFactory == null) {
        val view: View =
          LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_item_footer_layout, parent, false)
        val holder = FooterViewHolder(view)
        footerHolder = holder
        return holder
      }

      return customHolderFactory.invoke(parent)
    }

    val view: View =
      LayoutInflater.from(parent.context).inflate(R.layout.personal_item_layout, parent, false)
    return ItemViewHolder(view)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    // Untracking a recycled holder keeps refreshCurrent from redrawing a cell that no longer shows
    // that item.
    if (holder is ItemViewHolder) {
      boundHolders.remove(holder)
    }
  }
}
