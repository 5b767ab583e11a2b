/*
 * Shows a swipeable preview of the stories in one tray, reusing the gallery detail screen of its
 * superclass. readIntentExtras turns the "source_url" extra into a sidecarCache key, fills the
 * pager from the cached list and picks the start page. onPageSelected and getCurrentLinkInfo map
 * the visible story back to a parent URL by matching itemId against mediaCache values, then ask
 * AdManager for the task under that URL. The stories field is shared by all three and stays null
 * until a cached list is found.
 */
package selnevia.instagram.video.downloader.photo.detail

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.network.ApiResponse
import app.batchdownload.ui.SwitchClickListener
import com.synerix.android.downloads.db.LinkInfo
import com.bumptech.glide.Glide
import interstitial.AdManager
import app.ui6.GalleryItemAdapter
import app.ui6.StoryObserver
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.soldedex.InsDetector
import app.insta.mediaCache
import app.insta.sidecarCache
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.util3.ViewUtils

class StoryPreviewActivity : PostGalleryDetailActivity() {
    @JvmField var stories: ArrayList<InsPostDataNode>? = null
    private var startPosition = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both top-bar images are hidden, and taps on the download view are throttled to one per
        // 500 ms.
        binding?.previewTopBar?.binding?.imageA?.visibility = View.GONE
        binding?.previewTopBar?.binding?.imageB?.visibility = View.GONE
        binding?.downloadView?.let {
            ViewUtils.setThrottledClickListener(
                interval = 500,
                listener = SwitchClickListener(this, 4),
                it
            )
        }

    }

    override fun registerListeners() {
        super.registerListeners()
        // The activity is the lifecycle owner, so detector results stop arriving once it is
        // destroyed.
        InsDetector.resultLiveData.observe(this, StoryObserver(this, 0))
    }

    override fun onPageSelected(position: Int) {
        val o = binding ?: return
        setDownloadButtonVisible(true)
        o.previewTopBar.binding.rootLayout.visibility = View.GONE
        val d = stories?.getOrNull(position) ?: return
        // Reverse lookup: the key of the first mediaCache entry whose value has the story's itemId
        // becomes sourceUrl, or null when none matches.
        sourceUrl = mediaCache.entries.find {
            d.itemId == it.value.itemId
        }?.key
        // The status is updated only when a non-empty URL yields a task; otherwise the shown
        // status is left untouched.
        if (!sourceUrl.isNullOrEmpty()) {
            val task = sourceUrl?.let {
                AdManager.findTaskByUrl(it)
            }
            if (task != null) {
                updateTaskStatus(task)
            }
        }
    }

    override fun getCurrentLinkInfo(): LinkInfo? {
        val d = stories?.let {
            // Page 0 is used when the binding is gone; an index past the list gives a null node
            // and a null result.
            it.getOrNull(binding?.previewPager?.currentItem ?: 0)
        }
        val parentUrl = d?.let { node ->
            mediaCache.entries.find {
                node.itemId == it.value.itemId
            }?.key
        }
        val task = parentUrl?.let {
            AdManager.findTaskByUrl(it)
        }
        // The matching link is the one equal to videoUrl for video stories and to displayUrl
        // otherwise.
        return task?.linkInfoList?.find {
            it.url == if (d?.isVideo == true) d.videoUrl else d?.displayUrl
        }
    }

    override fun readIntentExtras() {
        // intent
        isBatch = true
        val intent = intent ?: return
        val parentUrl = if (intent.hasExtra("source_url")) intent.getStringExtra(
            "source_url"
        ) else null
        parentUrl ?: return
        var traySalt: String = parentUrl
        // for story links the last path segment is removed to get the cache key
        if (traySalt.contains("insaver_add_story")) {
            // The replace is a plain text replace, so every occurrence of the segment is dropped;
            // a URL ending in "/a/7" becomes one ending in "/a/".
            traySalt = Uri.parse(traySalt)
                ?.let { uri: Uri -> uri.lastPathSegment }
                ?.let { segment -> parentUrl.replace(segment, "") } ?: ""
        }
        stories = sidecarCache[traySalt]
        // The loop never stops early, so the last story whose itemId appears in the URL wins; with
        // no match the start page stays 0.
        stories?.forEachIndexed { index, node ->
            val itemId = node.itemId
            if (itemId != null && parentUrl.contains(itemId)) {
                startPosition = index
            }
        }
        val b = binding ?: return

        // An absent or empty list ends setup here, leaving the pager without an adapter.
        val photoAdapter = (stories ?: return).takeIf { it.isNotEmpty() }?.let {
            GalleryItemAdapter(it)
        } ?: return
        // The page callback is registered after setCurrentItem, so the first page is not reported
        // through it; the direct onPageSelected call below covers it.
        b.previewPager.apply {
            adapter = photoAdapter
            this.setCurrentItem(startPosition, false)
            this.registerOnPageChangeCallback(pageChangeListener)
        }
        // indicator
        stories?.takeIf { it.isNotEmpty() }?.let {
            // initIndicator gets the last index, e.g. 5 stories give 4.
            initIndicator(it.size.minus(1))
        } ?: run {
            b.indicatorLayout.removeAllViews()
        }

        val selected = b.previewPager.currentItem
        onPageSelected(selected)
        updateIndicator(selected)
        // click
        photoAdapter.itemClickListener = View.OnClickListener { view: View ->
            b.indicatorHint.visibility = View.GONE
        }
        val firstItem = stories?.getOrNull(0)
        // load user header image,userName,etc.
        firstItem?.apply {
            if (!owner?.profilePicUrl.isNullOrEmpty()) {
                Glide.with(this@StoryPreviewActivity)
                    .load(owner?.profilePicUrl)
                    .transform(CircleCrop())
                    .into(b.avatarView)
            }
            val userName = owner?.userName
            b.addText.text = userName
            b.profileLayout.visibility = View.GONE
            b.userNameText.visibility = View.GONE
        }
    }

    /**
     * Builds the log text from the response data only when invoked.
     */
    class AddObserversLogAction(private val c: ApiResponse<InsPostData>) :
        () -> Any? {
        override fun invoke(): Any? {
            return "Personal:: addObservers: " + "=============>code: " + c.data
        }
    }

    /**
     * When invoked, calls updateRemainDownloads on the held activity.
     */
    class ActivityRefreshAction(private val activity: StoryPreviewActivity) :
        () -> Unit {
        override fun invoke() {
            activity.updateRemainDownloads()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
