package compat

import android.os.Build

/**
 * From Android 10 the app saves through MediaStore and its own folders, which needs no storage
 * permission.
 */
object PermissionPolicy {
    @JvmStatic
    fun noPermissionRequired(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
