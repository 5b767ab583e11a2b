/*
 * Parses a first-page GraphQL user response for the named user into an InsPostGroup with the
 * profile and, when present, the first page of posts. It also merges the profile into
 * InsUserProfileCache. It records the user id in GraphqlUrls.queryCache, which InsUserIdFetcher
 * checks before any request.
 */
package app.insta

import api.GraphqlUrls
import app.insta.model.InsPostGroup
import app.insta.model.InsUserProfile
import app.insta.model.InsUserProfileCache
import logging.AppLogger
import org.json.JSONObject

class UserInfoParser(val userName: String) : ((String) -> InsPostGroup?) {

    override fun invoke(str: String): InsPostGroup? {
        val json = str as String
        AppLogger.logBus.post { "InsTimeline:: parseFirstPage: content.length: ${json.length}" }
        val dataRaw = JSONObject(json).optJSONObject("data")
        // Without data.user, an empty InsPostGroup is returned and neither cache is touched.
        val userRaw: JSONObject = dataRaw?.optJSONObject("user") ?: return InsPostGroup()
        val userProfile = InsUserProfile().apply {
            val mUserName = this@UserInfoParser.userName
            userName = mUserName
            fullName = userRaw.optString("full_name")
            profilePicUrl = userRaw.optString("profile_pic_url_hd")
            // optString returns "" for a missing key, so a profile lacking profile_pic_url_hd
            // falls back to profile_pic_url.
            if (profilePicUrl.isNullOrEmpty()) {
                profilePicUrl = userRaw.optString("profile_pic_url")
            }
            ownerId = userRaw.optString("id")
            if (!ownerId.isNullOrEmpty()) {
                (GraphqlUrls.queryCache)[mUserName] = ownerId!!
            }
            isPrivate = userRaw.optBoolean("is_private")
        }
        InsUserProfileCache.instance.mergeProfile(userProfile)

        val insAlbumParseResult = InsPostGroup().apply {
            this.userProfile = userProfile
        }
        val timeline = userRaw.optJSONObject("edge_owner_to_timeline_media")
        if (timeline != null) {
            parseFirstPage(timeline, insAlbumParseResult)
        }
        return insAlbumParseResult
    }

}
