package app.ui6

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Builds the gallery detail's cross-promotion icon for each ad the flipper shows.
 */
class FamilyInfoAdFactory(private val activity: PostGalleryDetailActivity) : (ValbeFenInfo) -> ValbeFenBannerBase {
    override fun invoke(info: ValbeFenInfo): ValbeFenBannerBase =
        ValbeFenBannerBase(activity, "ad_icon_gallery_image", "Gallery", info)
}
