package selnevia.instagram.video.downloader.photo.member

import androidx.compose.runtime.compositionLocalOf
import app.vip2.VipGuidViewModel

/**
 * VIP 功能相关的 CompositionLocal。
 */
object VipCompositionLocals {

  /**
   * VIP 状态的 CompositionLocal（只读）。
   * - 特殊行为：当未显式提供时，读取即抛出 IllegalStateException，以提示初始化缺失。
   */
  val LocalVipState = compositionLocalOf<VipGuidViewModel> {
    // Any composable reading LocalVipState must sit under a provider that supplies the view model.
    // Readers recompose when the provided value changes.
    error("Please init first!")
  }
}
