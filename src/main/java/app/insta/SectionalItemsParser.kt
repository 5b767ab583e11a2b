/*
 * Flattens a sectional grid response into a list of InsPostData and marks which entries take a
 * double-width slot. Each section may hold one large clip item and a list of fill items.
 * MediaParser.parse handles both, and entries it returns as null are dropped. layout_type decides
 * whether the large item comes before all fill items or right after the first one.
 */
package app.insta

import app.insta.model.InsPostData
import app.media.MediaParser
import org.json.JSONObject

object SectionalItemsParser : (String) -> List<InsPostData> {

    /**
     * Malformed content throws from the JSONObject constructor, and a missing sectional_items
     * array gives an empty list.
     */
    override fun invoke(content: String): List<InsPostData> {
        val mediaList = ArrayList<InsPostData>()
        val sectionalItemsArray = JSONObject(content).optJSONArray("sectional_items")
        val itemSize = sectionalItemsArray?.length() ?: 0
        for (i in 0 until itemSize) {
            val sectionalItem = sectionalItemsArray?.optJSONObject(i)
            if (sectionalItem != null) {
                val layoutCont = sectionalItem.optJSONObject("layout_content")
                val rightTwoSpace = sectionalItem.optString("layout_type") == "one_by_two_right"
                if (layoutCont != null) {
                    val twoByTwo = layoutCont.optJSONObject("one_by_two_item")
                    // The large item is the media of the first clip under one_by_two_item, and it
                    // is null when any level is missing.
                    val oneByTwoItem = twoByTwo?.optJSONObject("clips")
                        ?.optJSONArray("items")
                        ?.optJSONObject(0)
                        ?.optJSONObject("media")

                    // Layouts other than one_by_two_right put the large item first, so fill items
                    // A and B give the order large, A, B.
                    if (!rightTwoSpace && oneByTwoItem != null) {
                        val media = MediaParser.parse(oneByTwoItem)
                        if (media != null) {
                            media.isUseTwoSpace = true
                            mediaList.add(media)
                        }
                    }

                    // With one_by_two_right, fill items A and B give the order A, large, B. If
                    // fill_items is missing or empty, the large item is never added in that
                    // layout.
                    val fillItems = layoutCont.optJSONArray("fill_items")
                    if (fillItems != null) {
                        for (j in 0 until fillItems.length()) {
                            val fillItem = fillItems.optJSONObject(j)
                            val fillItemMedia = fillItem?.optJSONObject("media")
                            if (fillItemMedia != null) {
                                val media = MediaParser.parse(fillItemMedia)
                                if (media != null) {
                                    media.isUseTwoSpace = false
                                    mediaList.add(media)
                                }
                            }
                            // In a right-aligned layout the large item follows the first fill item
                            if (rightTwoSpace && j == 0) {
                                if (oneByTwoItem != null) {
                                    val media = MediaParser.parse(oneByTwoItem)
                                    if (media != null) {
                                        media.isUseTwoSpace = true
                                        mediaList.add(media)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return mediaList
    }
}
