/*
 * Sorts link strings into post, reel, story, picuki, homepage, profile or other by matching them
 * against fixed regular expressions.
 */
package app.util.links

import java.util.regex.Pattern

object InstagramUrls {
    fun classify(url: String): String {
        return when {
            // The checks run in order, so the first match decides the result, and picuki is
            // checked only after the Instagram kinds.
            isPost(url) -> "post"
            isReel(url) -> "reel"
            isStory(url) -> "story"
            isPicuki(url) -> "picuki"
            // Reached only when nothing above matched. A non-homepage URL matching PROFILE_URL is a
            // "profile"; the rest are "homepage" or "other".
            url.isEmpty() || isHomepage(url) || isStory(url) || isPost(url) || isReel(url) || !PROFILE_URL.matcher(url).matches() ->
                if (isHomepage(url)) "homepage" else "other"
            else -> "profile"
        }
    }

    fun isHomepage(url: String?): Boolean {
        if (url == null) return false
        // The site's root, with or without "/" or a query.
        return Pattern.compile("https?://(www\\.)?instagram\\.com/?(\\?.*)?").matcher(url).matches()
    }

    fun isPicuki(url: String?): Boolean =
        url != null && PICUKI_URL.matcher(url).matches()

    fun isPost(url: String?): Boolean =
        !url.isNullOrEmpty() && !isStory(url) && POST_URL.matcher(url).matches()

    fun isReel(url: String?): Boolean =
        !url.isNullOrEmpty() && !isStory(url) && REEL_URL.matcher(url).matches()

    fun isStory(url: String?): Boolean =
        !url.isNullOrEmpty() && STORY_URL.matcher(url).matches()

    // 正则表达式
    val INSTAGRAM_URL: Pattern = Pattern.compile("https?://.*instagram\\.com/.*")
    val REELS_AUDIO_URL: Pattern = Pattern.compile("https?://.*instagram\\.com/reels/audio/.*")
    val PICUKI_URL: Pattern = Pattern.compile("https?://.*picuki\\.com/.*")
    val POST_URL: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(p|tv)/.*")
    val REEL_URL: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?reel/.*")
    val STORY_URL: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)?(stories|s)/.*")
    val PROFILE_URL: Pattern = Pattern.compile("https?://(www\\.)?instagram\\.com/.*")
    /**
     * Unlike POST_URL, a path segment before "p" or "tv" is required here.
     */
    val PROFILE_POST_URL: Pattern =
        Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)(p|tv)/.*")
    val PROFILE_REEL_URL: Pattern =
        Pattern.compile("https?://(www\\.)?instagram\\.com/(.*?/)reel/.*")
}
