/*
 * Lists the two external-storage permissions as one array for requesting together.
 */
package permissions

import android.Manifest

object StoragePermissions {
    @JvmField
    val storagePermissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
