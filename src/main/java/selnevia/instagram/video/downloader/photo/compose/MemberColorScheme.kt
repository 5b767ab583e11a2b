package selnevia.instagram.video.downloader.photo.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colours and icons of the member screens: the title gradient, the two content text colours and
 * the arrow and tick icons with their tints, and the VIP guide's accents.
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
    /** The VIP guide's selected-plan border and text; the tick's border colour unless given. */
    val vipGuidSkuSelectedColor: Color = tickIconBorderColor,
    /** The VIP guide's ticked-plan checkbox drawable; the tick icon unless given. */
    val vipGuidSkuSelectedCheckbox: Int = tickIconRes,
    /** The VIP guide's continue button background; the tick tint unless given. */
    val vipGuidContinueButtonColor: Color = tickIconTint,
    /** The VIP guide's feature icon tint; the second content colour unless given. */
    val vipGuidIconTintColor: Color = secContentTextColor,
    /** The member center's ticks and feedback text; the tick tint unless given. */
    val memberCenterCheckboxColor: Color = tickIconTint,
    /** The member center's button background; the third content colour unless given. */
    val memberCenterButtonBgColor: Color = thirdContentTextColor,
    /** The member center's feedback arrow; the feature item arrow unless given. */
    val memberCenterArrowIcon: Int = featureItemRightArrowIconRes,
)
