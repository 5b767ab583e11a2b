/*
 * Value-compared record pairing a from string with a uri string.
 */
package selnevia.instagram.video.downloader.photo.model

import androidx.annotation.Keep

@Keep
data class RingtoneWallpaperLocalCache(
    val from: String, val uri: String
)
