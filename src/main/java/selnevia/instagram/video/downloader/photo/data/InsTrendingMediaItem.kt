/*
 * Wraps one media entry of a trending post and builds a LinkInfo from it for downloading. When no
 * thumbnail is given, the content url also serves as the display url.
 */
package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import com.synerix.android.downloads.db.LinkInfo

@Keep
data class InsTrendingMediaItem(
    val mediaType: String,
    val contentUrl: String,
    val thumbnailUrl: String?,
) {

    val thumbUrl: String get() = thumbnailUrl ?: contentUrl
    fun createLinkInfo(sourceUrl: String): LinkInfo {
        // Any mediaType other than exactly "image", including an unknown value, maps to "video".
        val type = if (mediaType == "image") "photo" else "video"
        val builder = LinkInfo.Builder()
        builder.url = contentUrl
        builder.type = type
        builder.source = sourceUrl
        builder.displayUrl = thumbUrl
        return LinkInfo(builder)
    }

    // Only the lengths of the urls are printed, not their content.
    override fun toString(): String {
        return "InsTrendingMediaItem(mediaType='$mediaType', contentUrl='${contentUrl.length}', thumbnailUrl=${thumbnailUrl?.length})"
    }
}
