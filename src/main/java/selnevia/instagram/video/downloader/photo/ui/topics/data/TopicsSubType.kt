/*
 * Holds one topic sub-type whose posts are fetched on demand. getTopicShowList hands back the
 * cached DiscoverItem list at once, or stores the listener and calls loadData. loadData parses the
 * address on App.executor, converts each post into a bound DiscoverItem, caches the list and posts
 * it to the current getListener on the main handler.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import androidx.annotation.Keep
import selnevia.instagram.video.downloader.photo.App
import app.insta.model.InsPostDataList
import app.parse2.SoldeDex
import app.topicdata.DiscoverItem

@Keep
class TopicsSubType(
		val id: String,//唯一id-自定义
		var useTime: Long = 0,
) {
	var address: String? = null//爬取地址

	var textId = 0 //显示文字
	var topicsData: InsPostDataList? = null
	var showDataList: ArrayList<DiscoverItem>? = null
	var getListener: ((List<DiscoverItem>?) -> Unit)? = null
	private var isInLoad = false

	fun clearListener() {
		getListener = null
	}

	/**
	 * 获取需要展示的数据
	 */
	fun getTopicShowList(getListener: (List<DiscoverItem>?) -> Unit): Boolean {
		if (showDataList != null) {
			getListener(showDataList)
			// Returns false when the cached list was delivered synchronously, and true when a load
			// was started or is already running.
			return false
		}
		// Replacing the listener here means that when a load is already in flight, its result goes
		// to the latest caller.
		this.getListener = getListener//设置监听
		loadData()
		return true
	}

	//加载数据
	fun loadData() {
		// The isInLoad flag stops a second parse from starting while one is running. Only the
		// callback resets it.
		if (isInLoad) {
			return
		}
		isInLoad = true
		val address = address ?: return
		val callback: (InsPostDataList?) -> Unit = { list ->
			isInLoad = false
			topicsData = list
			val dataList = if (list != null && list.posts != null) {
				// A null result or null posts leaves showDataList null, so the next
				// getTopicShowList call triggers a fresh load.
				val posts = list.posts!!
				val showList = ArrayList<DiscoverItem>()
				for (item in posts) {
					val discoverItem = DiscoverItem(item)
					discoverItem.bind()
					showList.add(discoverItem)
				}
				showList
			} else {
				null
			}

			showDataList = dataList
			// Deliver the result to the listener on the main thread
			App.instance?.mainHandler?.post { getListener?.invoke(dataList) }
		}
		SoldeDex.setTypeAndInit()
		App.executor.execute { SoldeDex.parseShortcode(address, callback) }
	}

	override fun toString(): String {
		return "TopicsSubType(id='$id', useTime=$useTime, address=$address, textId=$textId, topicsData=$topicsData, showDataList=${showDataList?.size}, getListener=$getListener, isInLoad=$isInLoad)"
	}
}
