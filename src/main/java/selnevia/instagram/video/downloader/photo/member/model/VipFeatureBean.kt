/*
 * Pairs a text resource id with an icon held in Compose snapshot state; the icon has no setter
 * after construction.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

@Keep
class VipFeatureBean(icon: Int, val textResId: Int) {
    val icon: Int by mutableStateOf(icon, structuralEqualityPolicy())
}
