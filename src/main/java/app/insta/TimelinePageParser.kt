/*
 * Parses a GraphQL timeline page into a new InsPostGroup. It reuses the given page's profile when
 * that page has one and otherwise builds a profile from data.user. The profile is merged into the
 * shared InsUserProfileCache and the end cursor is stored in text. parseFirstPage fills the group
 * only when the timeline object exists.
 */
package app.insta

import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.insta.model.InsUserProfileCache
import org.json.JSONObject

class TimelinePageParser(val page: InsPostGroup) : ((String) -> InsPostGroup?) {

    override fun invoke(content: String): InsPostGroup? {
        val json = content as String
        var userProfile: InsUserProfile? = null
        var userMinimal: JSONObject? = null

        val dataRaw = JSONObject(json).optJSONObject("data")
        userMinimal = dataRaw?.optJSONObject("user")
        userProfile = page.userProfile

        val timeline = userMinimal?.optJSONObject("edge_owner_to_timeline_media")
        val pageInfo: JSONObject? = timeline?.optJSONObject("page_info")
        if (userProfile == null) {
            userProfile = InsUserProfile().apply {
                fullName = userMinimal?.optString("full_name")
                userName = userMinimal?.optString("username")
                ownerId = userMinimal?.optString("id")
                profilePicUrl = userMinimal?.optString("profile_pic_url")
                isPrivate = userMinimal?.optBoolean("is_private") ?: false
            }
        }
        val userRealTimeState = InsUserProfileCache.instance
        userRealTimeState.mergeProfile(userProfile)
        val insAlbumParseResult = InsPostGroup().apply {
            this.userProfile = userProfile
            // text is null when page_info is absent and "" when end_cursor is missing.
            text = pageInfo?.optString("end_cursor")
        }
        if (timeline != null) {
            parseFirstPage(timeline, insAlbumParseResult)
        }
        return insAlbumParseResult
    }

}
