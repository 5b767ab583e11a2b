/*
 * Chooses the folder where downloads are written, named by the mutable folderName that
 * MimeTypeUtils also uses in MediaStore relative paths. getSaveDirectory prefers a folder at the
 * root of external storage when storage is usable and WRITE_EXTERNAL_STORAGE is granted, creating
 * it if needed. Otherwise it falls back to folderName inside the app's external cache directory.
 */
package app.download.files

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import java.io.File

object SaveDirectory {
    /**
     * Changing it, directly or through curFolderName, affects later getSaveDirectory and
     * insertMediaUri calls.
     */
    var folderName = "InSaver"

    /** The current account's save folder name; the same value as folderName. */
    var curFolderName: String
        get() = folderName
        set(value) {
            folderName = value
        }

    @SuppressLint("SdCardPath")
    fun getSaveDirectory(context: Context): File {
        // Storage counts as usable when mounted or when primary storage is not removable.
        val mExternalStorageAvailable =
            if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                    (!Environment.isExternalStorageRemovable()))
            ) true else false
        val mExternalStorageWriteable =
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) true else false


        var folder: File? = null
        if (mExternalStorageAvailable && mExternalStorageWriteable) {
            val legacyPath = Environment.getExternalStorageDirectory()
            if (legacyPath != null) {
                folder = File(legacyPath, folderName)
                if (!folder.exists()) {
                    // A failed mkdirs resets folder so the cache fallback is used.
                    if (folder.mkdirs().not()) {
                        folder = null
                    }
                }
            }
        }

        // fall back to the app's external cache directory
        if (folder == null) {
            var parentFolder = context.externalCacheDir
            var parentPath = context.externalCacheDir?.absolutePath
            // Without an external cache directory, the path is built by hand under
            // Android/data/<package>/cache.
            if (parentPath == null || parentPath.isEmpty()) {
                parentFolder = File(
                    Environment.getExternalStorageDirectory().path +
                            "/Android/data/${context.packageName}/cache/"
                )
            }
            folder = File(parentFolder, folderName)
            if (!folder.exists()) {
                // The mkdirs result is not checked, so the returned folder may not exist.
                folder.mkdirs()
            }
        }
        return folder
    }
}
