/*
 * Product choice whose id and selection flag are Compose state, so changing either recomposes the
 * composables that read it.
 */
package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Keep
class VipRecommendBean(productId:String , isSelected:Boolean) {
    var productId by mutableStateOf(productId)
    var isSelected by mutableStateOf(isSelected)
}
