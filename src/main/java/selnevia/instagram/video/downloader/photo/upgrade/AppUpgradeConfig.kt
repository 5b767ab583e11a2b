/*
 * Carries the minimum app version and upgrade type, which default to null and -1.
 */
package selnevia.instagram.video.downloader.photo.upgrade

import androidx.annotation.Keep

@Keep
data class AppUpgradeConfig(
    val minVersion: String? = null, // APP最低版本
    val updateType: Int = -1, // 升级类型
)
