/*
 * Compose snapshot list of recommended products; adding or removing items recomposes readers.
 */
package selnevia.instagram.video.downloader.photo.vip

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateListOf

@Keep
class VipGuidBillingBean {
    var recommend = mutableStateListOf<VipRecommendBean>()
}
