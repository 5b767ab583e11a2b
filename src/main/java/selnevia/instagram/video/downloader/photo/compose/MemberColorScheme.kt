package selnevia.instagram.video.downloader.photo.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colours and icons of the member screens: the title gradient, the two content text colours and
 * the arrow and tick icons with their tints.
 */
class MemberColorScheme(
    val titleBrush: Brush,
    val secContentTextColor: Color,
    val thirdContentTextColor: Color,
    val featureItemRightArrowIconRes: Int,
    val unlimitedDownloadArrowTint: Color,
    val tickIconBorderColor: Color,
    val tickIconRes: Int,
    val tickIconTint: Color,
)
