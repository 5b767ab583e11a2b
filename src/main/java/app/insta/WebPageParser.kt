/*
 * Flattens a reply's "sectional_items" into InsPostData entries in display order. A section can
 * hold a large item (one_by_two_item), marked isUseTwoSpace=true, and fill items, marked false.
 * Each media object goes through co.h0_2.d, and null results are skipped. For a "one_by_two_right"
 * layout the large item is placed after the first fill item; otherwise it comes first. For the
 * right layout with fills [A, B], the order is A, large, B.
 */
package app.insta

import app.insta.model.InsPostData
import app.insta.model.InsPostDataList
import logging.AppLogger
import org.json.JSONObject
import java.util.ArrayList

object WebPageParser : (String) -> InsPostDataList {
    override fun invoke(content: String): InsPostDataList {
        AppLogger.e(WebPageStartLog)
        val json = JSONObject(content)
        val sectionalItems = json.optJSONArray("sectional_items")

        json.optString("rank_token")
        // A missing array gives size 0 and an empty result list.
        val sectionalSize = sectionalItems?.length() ?: 0

        val destList = ArrayList<InsPostData>()
        for (index in 0 until sectionalSize) {
            // sectionalSize is nonzero only when sectionalItems is non-null. Null entries are
            // skipped.
            val sectionalItem = sectionalItems!!.optJSONObject(index) ?: continue
            val layoutContent = sectionalItem.optJSONObject("layout_content")
            // 大图在右侧时，排在第一个填充项之后
            val isRightLayout = sectionalItem.optString("layout_type") == "one_by_two_right"
            if (layoutContent != null) {
                val largeMedia = layoutContent.optJSONObject("one_by_two_item")?.optJSONObject("media")
                // In a left layout the large item is added before any fill items.
                if (!isRightLayout && largeMedia != null) {
                    co.h0_2.d(largeMedia)?.let {
                        it.isUseTwoSpace = true
                        destList.add(it)
                    }
                }
                val fillItems = layoutContent.optJSONArray("fill_items")
                if (fillItems != null) {
                    for (fillIndex in 0 until fillItems.length()) {
                        val fillMedia = fillItems.optJSONObject(fillIndex)?.optJSONObject("media")
                        if (fillMedia != null) {
                            co.h0_2.d(fillMedia)?.let {
                                it.isUseTwoSpace = false
                                destList.add(it)
                            }
                        }
                        // The check runs at fillIndex 0 even if that fill had no media, so the
                        // large item still lands right after position 0. If fill_items is missing
                        // or empty, a right-side large item is never added.
                        if (isRightLayout && fillIndex == 0 && largeMedia != null) {
                            co.h0_2.d(largeMedia)?.let {
                                it.isUseTwoSpace = true
                                destList.add(it)
                            }
                        }
                    }
                }
            }
        }
        AppLogger.e(WebPageSuccessLog(destList))
        return InsPostDataList().apply {
            posts = destList
        }
    }
}
