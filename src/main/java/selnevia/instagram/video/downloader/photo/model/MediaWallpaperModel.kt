/*
 * Holds one media item's source, download and local addresses plus its selection and video flags,
 * each in Compose snapshot state so UI reading them recomposes when they are reassigned.
 * Structural equality means assigning an equal value, such as the same string, triggers no
 * recomposition.
 */
package selnevia.instagram.video.downloader.photo.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy

@Keep
class MediaWallpaperModel(
    sourceUrl: String,
    downloadUrl: String,
    localUri: String,
    isSelect: Boolean,
    isVideo: Boolean
) {
    //资源
    var sourceUrl: String by mutableStateOf(sourceUrl, structuralEqualityPolicy())

    //下载的地址
    var downloadUrl: String by mutableStateOf(downloadUrl, structuralEqualityPolicy())

    //本地地址
    var localUri: String by mutableStateOf(localUri, structuralEqualityPolicy())

    //是否被选中
    var isSelect: Boolean by mutableStateOf(isSelect, structuralEqualityPolicy())

    //是否是视频类别
    var isVideo: Boolean by mutableStateOf(isVideo, structuralEqualityPolicy())
}
