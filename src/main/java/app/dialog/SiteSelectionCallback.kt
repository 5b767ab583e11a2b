package app.dialog

/**
 * Told which place the user chose in the download-folder dialog, e.g. "PHONE" or "sdcard".
 */
interface SiteSelectionCallback {
    fun onSiteSelected(chooseState: String)
}
