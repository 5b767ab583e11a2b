/*
 * Parses one page of items JSON for the user named userName into an InsPostGroup whose nodes are
 * the parsed items. Only the owner of the first item builds the group's profile. That profile is
 * cached and then shared by every edge that MediaItemParser.parseItem builds.
 */
package app.insta

import api.GraphqlUrls
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.insta.model.InsUserProfileCache
import logging.AppLogger
import org.json.JSONObject

class ParseItemsFunction(private val userName: String) : (String) -> InsPostGroup {

    /**
     * Exactly 15 items marks the page as full: 15 items set text to hasMore, while 14 or 16 leave
     * it null.
     */
    private val pageSize = 15

    /**
     * Malformed content makes the JSONObject constructor throw JSONException to the caller. A
     * missing or empty items array leaves nodes unassigned and text null.
     */
    override fun invoke(content: String): InsPostGroup {
        AppLogger.d(ContentLengthLog(content))
        val json = JSONObject(content)
        val items = json.optJSONArray("items")
        val user = InsPostGroup()
        if (items != null && items.length() > 0) {
            val itemList = ArrayList<InsPostEdge>()
            user.nodes = itemList
            for (i in 0 until items.length()) {
                val itemObj = items.optJSONObject(i)
                if (i == 0) {
                    var userProfile: InsUserProfile? = null
                    val owner = itemObj.optJSONObject("owner")
                    if (owner != null) {
                        userProfile = InsUserProfile()
                        userProfile.userName = userName
                        userProfile.fullName = owner.optString("full_name")
                        // The plain profile_pic_url is used only when the hd object is absent. An
                        // hd object without a url gives an empty string, because optString does
                        // not return null.
                        var profileUrl = owner.optJSONObject("hd_profile_pic_url_info")
                            ?.optString("url")
                        if (profileUrl == null) {
                            profileUrl = owner.optString("profile_pic_url")
                        }
                        userProfile.profilePicUrl = profileUrl
                        userProfile.ownerId = owner.optString("id")
                        if (!userProfile.ownerId.isNullOrEmpty()) {
                            GraphqlUrls.queryCache.put(userName, userProfile.ownerId!!)
                        }
                        userProfile.isPrivate = owner.optBoolean("is_private")
                        InsUserProfileCache.mergeProfile(userProfile)
                    }
                    user.userProfile = userProfile
                }
                itemList.add(MediaItemParser.parseItem(itemObj, user))
            }
        }
        // A full page signals that more items can be requested
        user.text = if ((user.nodes?.size ?: 0) == pageSize) "hasMore" else null
        return user
    }
}
