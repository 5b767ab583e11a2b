/*
 * Holds the display values for one member center item, each backed by Compose state so composables
 * reading them are tracked.
 */
package selnevia.instagram.video.downloader.photo.member.center

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

@Keep
class MemberDataBean(bgRes: Int, icon: Int, @StringRes title: Int, value: String, @StringRes
                     unit: Int) {
  /**
   * Properties are read-only delegates, so values are fixed after construction.
   */
  val bgRes by mutableStateOf(bgRes)
  val icon by mutableStateOf(icon)
  val title by mutableStateOf(title)
  val value by mutableStateOf(value)
  val unit by mutableStateOf(unit)
}
