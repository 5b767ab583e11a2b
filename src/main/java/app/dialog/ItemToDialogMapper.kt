/*
 * Turns each ValbeFenInfo into a new DownloadDialogAdBanner, an inner instance of the owning
 * FileOperationDialog built with its hostContext.
 */
package app.dialog

import app.valbefen.ValbeFenInfo

class ItemToDialogMapper(
    private val owner: FileOperationDialog
) : (ValbeFenInfo) -> FileOperationDialog.DownloadDialogAdBanner {
    override fun invoke(p1: ValbeFenInfo): FileOperationDialog.DownloadDialogAdBanner {
        return owner.DownloadDialogAdBanner(owner.hostContext, p1)
    }
}
