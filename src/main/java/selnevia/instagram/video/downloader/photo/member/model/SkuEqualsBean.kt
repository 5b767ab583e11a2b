/*
 * Value-compared pairing of an integer with placeholder text content.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep

@Keep
data class SkuEqualsBean(
    val preValueInt: Int,
    val placeholderContent: String
)
