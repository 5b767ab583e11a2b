/*
 * Builds a ValbeFenBannerBase for the custom player screen from the given ValbeFenInfo, passing
 * the fixed strings "ad_icon_gallery_video" and "OldPlayer".
 */
package app.ui5

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity

internal class PlayerNativeAdFactory(val activity: CustomPlayerActivity) : (ValbeFenInfo) -> ValbeFenBannerBase {

    override fun invoke(familyInfo: ValbeFenInfo): ValbeFenBannerBase {
        return ValbeFenBannerBase(activity, "ad_icon_gallery_video", "OldPlayer", familyInfo)
    }
}
