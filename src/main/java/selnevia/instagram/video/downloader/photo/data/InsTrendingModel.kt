/*
 * Holds one trending post with its author, caption, star count and media items. It converts the
 * items into LinkInfo entries that all carry the post's raw link as their source.
 */
package selnevia.instagram.video.downloader.photo.data

import android.net.Uri
import androidx.annotation.Keep
import com.synerix.android.downloads.db.LinkInfo

@Keep
data class InsTrendingModel(
    var rawLink: String,
    val profileUrl: String?,
    val userName: String?,
    val caption: String?,
    val starCount: Int?,
    val mediaList: List<InsTrendingMediaItem>?,
    var isAllComplete: Boolean = false,
) {

    /**
     * The copy keeps every field and shares the same media list, but takes isAllComplete from the
     * argument, which defaults to false.
     */
    fun cloneData(isAllComplete: Boolean = false): InsTrendingModel {
        return InsTrendingModel(
            rawLink,
            profileUrl,
            userName,
            caption,
            starCount,
            mediaList,
            isAllComplete,
        )
    }

    fun createLinkInfoList(): List<LinkInfo>? {
        val source = rawLink
        // A null or empty media list yields null, not an empty list.
        return mediaList?.takeIf { it.isNotEmpty() }?.map {
            it.createLinkInfo(source)
        }
    }

    val sourceUrlPath: String? get() = Uri.parse(rawLink).path

    // The caption is printed as its length only.
    override fun toString(): String {
        return "InsTrendingModel(rawLink='$rawLink', profileUrl=$profileUrl, userName=$userName, caption=${caption?.length}, starCount=$starCount, mediaList=$mediaList, isAllComplete=$isAllComplete)"
    }
}
