package app.zenroto

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout

/**
 * Builds one banner per ValbeFenInfo, always with the same placement strings and layout.
 */
class FamilyIconFactory(val layout: MultiInfoLayout) : (ValbeFenInfo) -> ValbeFenBannerBase {
    override fun invoke(it: ValbeFenInfo) =
        ValbeFenBannerBase(layout.context, "ad_icon_gallery_video", "Preview", it, R.layout.layout_family_preview_icon)
}
