/*
 * When an update has been downloaded, shows an indefinite snackbar on the fragment's coordinator.
 * Its restart action is handled by RestartSnackbarCallback.
 */
package app.home2

import com.google.android.material.snackbar.Snackbar
import selnevia.instagram.video.downloader.photo.ig.R

class UpdateDownloadedSnackbar(
    private val fragment: InsFragment
) : (Boolean?) -> Unit {
    override fun invoke(isUpdateDownloaded: Boolean?) {
        // 检查更新是否已下载
        if (isUpdateDownloaded!!) {
            Snackbar.make(
                fragment.binding.coordinator,
                fragment.getString(R.string.update_has_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.restart, RestartSnackbarCallback())
                .setActionTextColor(fragment.resources.getColor(R.color.colorGreen))
                .show()
        }
    }
}
