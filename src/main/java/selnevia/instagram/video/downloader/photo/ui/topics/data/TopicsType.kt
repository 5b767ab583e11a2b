/*
 * Describes one top-level topic with its crawl address, background and text resource ids, a
 * selection flag and optional TopicsSubType children.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import androidx.annotation.Keep

@Keep
class TopicsType(
		val id: String,//唯一id-自定义
		var isSelect: Boolean = false,
		var useTime: Long = 0,
) {
	var address: String? = null//爬取地址
	var resId = 0 //背景图
	var textId = 0 //显示文字
	var subTypeList: ArrayList<TopicsSubType>? = null

	override fun toString(): String {
		return "TopicsType(id='$id', isSelect=$isSelect, useTime=$useTime, address=$address, resId=$resId, textId=$textId, subTypeList=${subTypeList?.size})"
	}

}
