package selnevia.instagram.video.downloader.photo.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import l0.c3_2

/**
 * Every field is mutable Compose state, so toggling isSelect or swapping localUri redraws any
 * composable reading it.
 */
@Keep
class MediaWallpaperModel(
    sourceUrl: String,
    downloadUrl: String,
    localUri: String,
    isSelect: Boolean,
    isVideo: Boolean
) {
    //资源
    var sourceUrl: String by mutableStateOf(sourceUrl, c3_2.a)

    //下载的地址
    var downloadUrl: String by mutableStateOf(downloadUrl, c3_2.a)

    //本地地址
    var localUri: String by mutableStateOf(localUri, c3_2.a)

    //是否被选中
    var isSelect: Boolean by mutableStateOf(isSelect, c3_2.a)

    //是否是视频类别
    var isVideo: Boolean by mutableStateOf(isVideo, c3_2.a)
}
