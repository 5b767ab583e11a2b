/*
 * Function object that builds a ValbeFenBannerBase for each ValbeFenInfo, bound to the gallery
 * activity and always passing the same two fixed strings.
 */
package app.ui6

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

class ValbeFenItemFactory(private val activity: PostGalleryDetailActivity) : (ValbeFenInfo) -> ValbeFenBannerBase {

    override fun invoke(familyInfo: ValbeFenInfo): ValbeFenBannerBase {
        return ValbeFenBannerBase(activity, "ad_icon_gallery_image", "OldPreview", familyInfo)
    }

}
