package app.ui6

import family.FamilyAdItem
import family.FamilyInfo
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Labels and numbers are fixed, so items built here differ only by familyInfo.
 */
class ValbeFenItemFactory(private val activity: PostGalleryDetailActivity) : (FamilyInfo) -> FamilyAdItem {

    override fun invoke(familyInfo: FamilyInfo): FamilyAdItem {
        return FamilyAdItem(activity, "ad_icon_gallery_image", "OldPreview", familyInfo, 0, 48)
    }

}
