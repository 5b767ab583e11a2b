/*
 * Holds an enabled flag and derives combinedState from it, the login check and network
 * connectivity. updateState also splits the flag into two display flags by ad-free status.
 */
package app.batchdownload.ui

import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import interstitial.AdManager
import app.util4.CookieUtil
import network.NetworkMonitorHolder

class FeedViewModel : ViewModel() {
    val enabledState = MutableLiveData<Boolean>(false)

    val showNormalMode = ObservableField(false)
    val showPremiumMode = ObservableField(false)

    val combinedState = MediatorLiveData<Boolean>().apply {
        // Recomputed on each enabledState change: logged in with enabledState false gives true,
        // while enabledState true always gives false.
        addSource(enabledState) {
            value = CookieUtil.isLoggedIn() && !it
        }
        addSource(NetworkMonitorHolder.getInstance().connectedState) {
            // When the network is lost the value is forced false; a connected state leaves it
            // unchanged.
            if (!it) value = false
        }
    }

    fun updateState(value: Boolean) {
        enabledState.value = value
        // At most one flag is true, and both are false when value is false.
        showNormalMode.set(!AdManager.isAdFree() && value)
        showPremiumMode.set(AdManager.isAdFree() && value)
    }
}
