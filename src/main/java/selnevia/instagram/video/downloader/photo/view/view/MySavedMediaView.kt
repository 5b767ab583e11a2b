/*
 * Shows a preview card of saved media: a three-column grid of up to nine items, or an empty or
 * failure state chosen by the response code when there is nothing to show. showData is the entry
 * point. It logs analytics events, toggles which child views are visible, fills the adapter and
 * posts a height update sized by the number of grid rows. Clicks on the card's views go through
 * one shared listener to either an opener call or one of two activities.
 */
package selnevia.instagram.video.downloader.photo.view.view

import app.qa.ui.SavedMediaAdapter
import app.util4.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ApiResponse
import app.databinding.CardListBaseBinding
import media.MediaDownloadHelper
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.EmptySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import app.insta.model.InsPostGroup
import app.score.HeightRunnable
import app.util3.ViewUtils

class MySavedMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {

    @JvmField val binding: CardListBaseBinding =
        CardListBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter by lazy { SavedMediaAdapter() }

    init {
        binding.listView.adapter = adapter
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        ViewUtils.setThrottledClickListener(500, this, binding.subtitleText)
        ViewUtils.setThrottledClickListener(500, this, binding.coverImage)
        ViewUtils.setThrottledClickListener(500, this, binding.cardView)
        ViewUtils.setThrottledClickListener(500, this, binding.footerText)
        ViewUtils.setThrottledClickListener(500, this, binding.dividerView)

        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Rounds the row count up for a three-column grid, so 7 items give 3 rows, 9 give 3 and 0 give
     * 0. The HeightRunnable is posted to the list so it runs later on the UI thread with that row
     * count.
     */
    private fun setRecyclerViewHeight(itemCount: Int) {
        val spanCount: Int = 3
        val rows: Int
        if (itemCount % spanCount != 0) {
            rows = (itemCount / spanCount) + 1
        } else {
            rows = (itemCount / spanCount)
        }
        binding.listView.post(
            HeightRunnable(
                this,
                rows
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showData(resp: ApiResponse<InsPostGroup>) {
        AnalyticsLogger.logEvent(context, "collect_usercount", null)
        AnalyticsLogger.logEvent(context, "collect_page_show", null)
        val list = resp.data?.nodes
        // A null body and an empty node list are handled alike. Response code 3305 shows the card
        // and footer and hides the subtitle and cover; any other code does the reverse. INVISIBLE
        // keeps the hidden views' space in the layout.
        if (list.isNullOrEmpty()) {
            binding.listView.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            val visibility = if (resp.code == 3305) {
                View.VISIBLE
            } else View.INVISIBLE
            binding.cardView.visibility = visibility
            binding.footerText.visibility = visibility
            binding.subtitleText.visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            binding.coverImage.visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        } else {
            AnalyticsLogger.logEvent(context, "collect_nonEmpty", null)
            binding.cardView.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.coverImage.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            // At most nine items, which is three full rows, are shown. The adapter's list is
            // cleared and refilled from this slice, and then every row is rebound.
            val mdList = list.subList(0, list.size.coerceAtMost(9))
            adapter.items.clear()
            adapter.items.addAll(mdList)
            adapter.notifyDataSetChanged()
            setRecyclerViewHeight(mdList.size)
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ivEmptySavedMedia, R.id.tvFailDesc -> {
                MediaDownloadHelper.open()
            }

            R.id.cardMyCollectionStep, R.id.tvStepDesc -> {
                context.startActivity(Intent(context, EmptySavedMediaActivity::class.java))
            }

            R.id.rvClickArea -> {
                context.startActivity(Intent(context, MySavedMediaActivity::class.java))
            }
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
