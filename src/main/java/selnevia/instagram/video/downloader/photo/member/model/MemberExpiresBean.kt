/*
 * Immutable pairing of a string resource id with placeholder text content.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class MemberExpiresBean(
    @StringRes val preValueInt: Int,
    val placeholderContent: String
)
