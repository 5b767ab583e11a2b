package selnevia.instagram.video.downloader.photo.view.activity

import app.dialog.SiteSelectionCallback
import app.storage.StorageHelper

class StorageChoiceListener(private val activity: SettingsActivity) : SiteSelectionCallback {
    /**
     * An unrecognised value clears the saved path. The label is refreshed in every branch,
     * including after launching the picker.
     */
    override fun onSiteSelected(chooseState: String) {
        when (chooseState) {
            "sdcard" -> {
                // "sdcard" is saved here only when the primary volume path is writable. Otherwise
                // the folder picker opens and nothing is saved yet.
                // Without a second volume there is no SD card to save to: nothing is saved.
                if (!StorageHelper.hasStoragePath()) {
                } else if (!StorageHelper.canWriteToPath(activity, StorageHelper.primaryVolumePath.value!!)) {
                    val intent = StorageHelper.createOpenTreeIntent(activity)
                    activity.systemDocumentLauncher.launch(intent)
                } else {
                    StorageHelper.savedPath = "sdcard"
                }
            }

            "PHONE" -> {
                StorageHelper.savedPath = "PHONE"
            }

            else -> {
                StorageHelper.savedPath = null
            }
        }
        activity.updateStorageLabel()
    }
}
