package app.insta

import app.insta.model.InsUserProfile
import logging.AppLogger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object InsUserProfileParser {

    fun parseUserProfile(json: String): InsUserProfile? {
        AppLogger.logBus.post { "InsUserInfoParserTT:: parseFirstPage: content.length: ${json.length}" }

        // These are raw substring lookups, not JSON parsing. The first occurrence of each key
        // anywhere in the body wins.
        val profileImage = extractJsonValue(json, "profile_pic_url_hd")
        val userName = extractJsonValue(json, "username")
        val fullName = extractJsonValue(json, "full_name")

        val userProfile = InsUserProfile().apply {
            this.profilePicUrl =  if (profileImage == null) null else try {
                URLDecoder.decode(profileImage, "UTF-8")
                    .replace("\\\\/".toRegex(), "/")
                    .replace("\\u0026", "&")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
            // A key that is not found leaves its field null.
            this.userName = userName
            this.fullName = fullName
        }
        AppLogger.logBus.post { "parseUserInfo: insUserProfile: $userProfile" }
        return userProfile
    }

    /**
     * Extract a JSON value from the given JSON string based on the specified key.
     *
     * @param json The JSON string.
     * @param key  The key whose value is to be extracted.
     * @return The extracted JSON value, or null if the key or its closing quotation mark is not found.
     */
    fun extractJsonValue(json: String, key: String): String? {
        // Build the search pattern dynamically based on the provided key.
        val searchFor = "$key\":\""

        // Find the indexes of the key and the closing quotation mark.
        val keyIndex = json.indexOf(searchFor)
        if (keyIndex == -1) {
            return null // Key not found in the provided JSON
        }

        val closeQuotIndex = json.indexOf("\"", keyIndex + searchFor.length)
        // An empty value such as "username":"" also returns null, because the quote follows
        // immediately.
        if (closeQuotIndex == -1 || closeQuotIndex <= (keyIndex + searchFor.length)) {
            return null // Closing quotation mark not found or invalid JSON structure
        }

        // Extract the substring containing the JSON value.
        return json.substring(keyIndex + searchFor.length, closeQuotIndex)
    }


}
