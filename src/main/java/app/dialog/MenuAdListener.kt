package app.dialog

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo

/**
 * Builds the file sheet's ad banner for each ad the banner shows.
 */
class MenuAdListener(private val dialog: FileOperationDialog) : (ValbeFenInfo) -> ValbeFenBannerBase {
    override fun invoke(info: ValbeFenInfo): ValbeFenBannerBase = dialog.DownloadDialogAdBanner(dialog.context, info)
}
