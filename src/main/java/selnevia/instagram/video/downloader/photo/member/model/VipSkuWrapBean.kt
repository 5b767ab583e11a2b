/*
 * Wraps billing SkuDetails with Compose-observable state, so UI reading it recomposes when the
 * selection, the attached SkuEqualsBean or showTypeValue change. Structural equality means
 * assigning an equal value does not invalidate readers, and sku stays fixed after construction.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.android.billingclient.api.SkuDetails
import androidx.compose.runtime.structuralEqualityPolicy

@Keep
class VipSkuWrapBean(
    sku: SkuDetails,
    isSelected: Boolean,
    equalsValue: SkuEqualsBean? = null,
    showTypeValue: Boolean = false,
    stringResId: String? = null
) {
    val sku: SkuDetails by mutableStateOf(sku, structuralEqualityPolicy())
    var isSelected: Boolean by mutableStateOf(isSelected, structuralEqualityPolicy())
    var equalsValue: SkuEqualsBean? by mutableStateOf(equalsValue, structuralEqualityPolicy())
    /**
     * Takes the stringResId constructor argument, a nullable String that defaults to null, and has
     * no setter.
     */
    val fakeOriginPrice: String? by mutableStateOf(stringResId, structuralEqualityPolicy())
    var showTypeValue: Boolean by mutableStateOf(showTypeValue, structuralEqualityPolicy())
}
