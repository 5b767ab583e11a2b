package app.zenroto

import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenInfo

/**
 * Builds the preview menu's ad banner for each ad the flipper shows.
 */
class MenuAdListener(private val dialog: PreviewDialog) : (ValbeFenInfo) -> ValbeFenBannerBase {
    override fun invoke(info: ValbeFenInfo): ValbeFenBannerBase = dialog.DialogAdBanner(dialog.context, info)
}
