/*
 * Applies the storage choice from the site-selection dialog to StorageHelper.savedPath. Choosing
 * "sdcard" first checks write access to the primary volume. Without that access, the document-tree
 * picker is launched and savedPath stays unchanged.
 */
package app.home2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dialog.SiteSelectionCallback
import logging.AppLogger
import app.storage.StorageHelper

class FolderChooseListener(
    private val fragment: InsFragment
) : SiteSelectionCallback {
    override fun onSiteSelected(chooseState: String) {
        if (chooseState == "sdcard") {
            // primaryVolumePath.value must be non-null here, otherwise the !! throws before any
            // permission check.
            val hasPermission = StorageHelper.canWriteToPath(fragment.requireContext(), StorageHelper.primaryVolumePath.value!!)
            if (!hasPermission) {
                val intent = StorageHelper.createOpenTreeIntent(fragment.requireActivity())
                // A launch failure is recorded to Crashlytics instead of propagating, leaving the
                // previous savedPath in place.
                runCatching {
                    fragment.systemDocumentResultLauncher.launch(intent)
                }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
            } else {
                StorageHelper.savedPath = "sdcard"
                AppLogger.bus.post(FolderChangeLogOne)
            }
        } else if (chooseState == "PHONE") {
            StorageHelper.savedPath = "PHONE"
            AppLogger.bus.post(FolderChangeLogTwo)
        } else {
            // Any other value, including an unexpected string, clears the saved choice to null.
            StorageHelper.savedPath = null
        }
    }
}
