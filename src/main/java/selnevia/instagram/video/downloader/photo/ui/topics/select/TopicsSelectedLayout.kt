/*
 * Shows a two-column grid where the user picks topic types and confirms them. updateSelectedTypes
 * seeds the adapter with the types from TopicsManager.sortedTypes whose isSelect is set, gives it
 * the full TopicsCatalog list and refreshes the grid. The confirm button passes
 * adapter.selectedTypes to selectListener. updateConfirmButton switches the button background
 * depending on whether anything is selected.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.util3.ViewUtils
import app.databinding.ListBinding
import app.common.GridSpacingDecoration
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import selection.TopicSelectCallback
import selection.TopicsAdapter
import app.topics.TopicsCatalog
import app.topics.TopicsManager
import java.util.LinkedList

class TopicsSelectedLayout(context: Context, attrs: AttributeSet?)
	: LinearLayout(context, attrs, 0) {

	val binding: ListBinding = ListBinding.inflate(LayoutInflater.from(context), this, true)//绑定
	private val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
	val adapter: TopicsAdapter = TopicsAdapter(context, TopicSelectCallback(this))

	var selectListener: ((List<TopicsType>) -> Unit)? = null

	init {
		binding.titleText.text = String.format(context.getString(R.string.topics_choose_title), 3)
		with(binding.recyclerView) {
			layoutManager = this@TopicsSelectedLayout.layoutManager
			//item间距
			addItemDecoration(GridSpacingDecoration((12f * context.resources.displayMetrics.density + 0.5f).toInt()))
			adapter = this@TopicsSelectedLayout.adapter
		}

		// The lambda reads adapter.selectedTypes at click time, so the listener receives the
		// selection as it stands then, not as it was at setup.
		ViewUtils.setThrottledClickListener(500, { selectListener?.invoke(adapter.selectedTypes) }, binding.tvConfirm)
		updateConfirmButton()
	}

	/**
	 * Shows the catalogue with the stored selection; listener gets the chosen types on confirm.
	 */
	fun setOnConfirmListener(listener: (List<TopicsType>) -> Unit) = updateSelectedTypes(listener)

	/** The same, from the Discover page's selection view. */
	fun setResultListener(listener: (List<TopicsType>) -> Unit) = updateSelectedTypes(listener)

	fun updateSelectedTypes(selectListener: ((List<TopicsType>) -> Unit)? = null) {
		adapter.apply {
			this@TopicsSelectedLayout.selectListener = selectListener
			val sortedTypes = TopicsManager.sortedTypes
			// When sortedTypes is null, the adapter keeps whatever selectedTypes it already had.
			if (sortedTypes != null) {
				// Keep only the types the user has selected
				val list = LinkedList<TopicsType>()
				for (type in sortedTypes) {
					if (type.isSelect) {
						list.add(type)
					}
				}
				selectedTypes = list
			}
			topicList = TopicsCatalog.topicTypes
			notifyDataSetChanged()
		}

		// Runs again because the selection may have been replaced above.
		updateConfirmButton()
	}

	/**
	 * 动态修改按钮的背景
	 */
	fun updateConfirmButton() {
		if (adapter.selectedTypes.size > 0) {
			binding.tvConfirm.setBackgroundResource(R.drawable.bg_button_theme)
		} else {
			binding.tvConfirm.setBackgroundResource(R.drawable.bg_button_theme_unselected)
		}
	}
}
