package storage

import android.os.Build

object StorageAccess {
    /**
     * From Android 10 downloads are saved through MediaStore, which needs no storage permission,
     * so the permission request is skipped there.
     */
    @JvmStatic
    fun isPermissionFree(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
