/*
 * Exposes two flags read once at creation: the cached ad-free state, which is false when no cache
 * exists, and the negation of isPermissionFree.
 */
package app.viewmodel.settings

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import storage.StorageAccess as StoragePermissions
import app.privacy.PrivacyManager

class SettingsViewModel : ViewModel() {

    val adFreeState = MutableLiveData(PrivacyManager.cacheInfo?.isAdFree() ?: false)
    val adFree = ObservableBoolean(!StoragePermissions.isPermissionFree())
}
