package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import app.ads2.LocalAdIcons

@Keep
data class MenuAdBean(
    val icon: String,
    val name: String,
    val url: String?,
    val showAdIcon: Boolean?,
) {
    // A bundled resource for the url if there is one, else the icon string.
    val resId: Any get() = LocalAdIcons.findLocalResId(url) ?: icon
}
