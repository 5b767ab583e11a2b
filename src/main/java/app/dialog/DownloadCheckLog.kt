/*
 * Logs whether the current bean's local image file exists: null with no bean, false with no path,
 * otherwise the file check.
 */
package app.dialog

import java.io.File

object DownloadCheckLog : () -> String {
    override fun invoke(): String {
        val isDownloadComplete = UniversalDialog.bean?.let { bean ->
            bean.localImagePath?.let {
                File(it).exists()
            } ?: false
        }
        return "checkToShow: isDownloadComplete: $isDownloadComplete, universalBean: ${UniversalDialog.bean}"
    }
}
